package lorviDex.sidechain;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

/**
 * The key filter of a gate's side chain, as GateData.keySignal: its switch and the low and high
 * cut; the family model supplies the source and tap.
 */
public abstract class ChannelParams implements KeySignalData {
    public Property<Boolean> on;
    public Property<Float> loCut;
    public Property<Float> hiCut;
}
