package lorviDex.channelconfig;

import lorviDex.binding3.IndexedBinding;
import lorviDex.process.ChangeEvent;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Config of a channel that can take its input from its own preamp or from one of several remote
 * preamps, chosen by assignMode and getSelection (see binding3.ModeController).
 */
public abstract class QuChannelConfig extends ConfigData {
    /**
     * The channel's own preamp: gain and phantom power.
     */
    public ChangeEvent directBinding;
    /**
     * The remote preamp that getSelection picks.
     */
    public IndexedBinding indexedBinding;
}
