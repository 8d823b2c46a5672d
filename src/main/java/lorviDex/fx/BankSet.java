/*
 * Builds a rack of four effect banks and sixteen peak meters. The constructor gives each bank a
 * slot property that starts empty and a ModuleBank bound to that slot. Channels take their peaks
 * from the shared peak array, and module creation is passed to the bank chosen by index.
 */
package lorviDex.fx;

import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.bank.BankChannel;

public final class BankSet extends EffectRack<EffectBank> {
    public final Property<float[]> table = BaseProperty.of(new float[80]);

    public BankSet(ProcessContext<?> processContext) {
        this.peaks = new PeakFloatValue[16];
        int i = 0;
        for (int i2 = 0; i2 < this.peaks.length; i2++) {
            this.peaks[i2] = new PeakFloatValue();
        }
        this.slots = new Property[4];
        this.modules = new EffectBank[this.slots.length];
        while (true) {
            Property[] propertyArr = this.slots;
            if (i >= propertyArr.length) {
                return;
            }
            propertyArr[i] = BaseProperty.of(null);
            // Every bank is handed the same inherited values array, so with blocks of 11 per bank,
            // bank 3's meters begin at index 33.
            this.modules[i] = new ModuleBank(this.slots[i], i, processContext, this.values);
            i++;
        }
    }

    // Each channel takes four consecutive peak values
    @Override
    public final BankChannel createChannel(int i, ProcessContext<?> processContext) {
        BankChannel channelStrip = new BankChannel(i, this);
        // Channel 2 gives 8 and takes peaks 8 to 11. With 16 peaks only channels 0 to 3 fit, so i
        // of 4 or more throws ArrayIndexOutOfBoundsException.
        int i2 = i << 2;
        int i3 = i2 + 1;
        channelStrip.firstPeak = this.peaks[i2];
        int i4 = i3 + 1;
        channelStrip.secondPeak = this.peaks[i3];
        int i5 = i4 + 1;
        channelStrip.thirdPeak = this.peaks[i4];
        channelStrip.fourthPeak = this.peaks[i5];
        return channelStrip;
    }

    /**
     * Modules are built against bank i and read that bank's parameters.
     */
    @Override
    public final ChannelSource createModule(int i, int i2) {
        return this.modules[i].createModule(i2);
    }
}
