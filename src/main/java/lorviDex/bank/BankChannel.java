package lorviDex.bank;

import lorviDex.effects.EffectRack;
import lorviDex.property2.FloatValue;
import lorviDex.property2.PeakFloatValue;

/**
 * The meters and values of one rack slot as a strip shows them: four peak meters and the slot's
 * block of the rack's values.
 */
public class BankChannel {
    public final int index;
    public final EffectRack<?> rack;
    public FloatValue[] values;
    /**
     * Where this slot's block starts in values.
     */
    public int valueOffset;
    public PeakFloatValue firstPeak;
    public PeakFloatValue secondPeak;
    public PeakFloatValue thirdPeak;
    public PeakFloatValue fourthPeak;

    public BankChannel(int index, EffectRack<?> rack) {
        this.index = index;
        this.rack = rack;
    }
}
