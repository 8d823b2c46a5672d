package lorviDex.fx;

import lorviDex.channel.ChannelSource;
import lorviDex.channel.SourceGroup;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.strip.ChannelStrip;

/**
 * Four effect banks plus 16 peak values, four per channel.
 */
public final class BankSet extends SourceGroup<EffectBank> {
    public final Property<float[]> table = BaseProperty.of(new float[80]);

    public BankSet(ProcessContext<?> processContext) {
        this.peaks = new PeakFloatValue[16];
        int i = 0;
        for (int i2 = 0; i2 < this.peaks.length; i2++) {
            this.peaks[i2] = new PeakFloatValue();
        }
        // Property i and bank i are created as pairs. Bank i gets index i, so it addresses its own
        // block of the slots array passed to every bank.
        this.properties = new Property[4];
        this.banks = new EffectBank[this.properties.length];
        while (true) {
            Property[] propertyArr = this.properties;
            if (i >= propertyArr.length) {
                return;
            }
            propertyArr[i] = BaseProperty.of(null);
            this.banks[i] = new ModuleBank(this.properties[i], i, processContext, this.slots);
            i++;
        }
    }

    // Each channel takes four consecutive peak values
    @Override
    public final ChannelStrip createChannel(int i, ProcessContext<?> processContext) {
        // The strip's peaks must already exist, so the constructor must have filled peaks before
        // this runs.
        ChannelStrip channelStrip = new ChannelStrip(i, this);
        // Channel 3 takes peaks 12..15. Any channel above 3 indexes past the 16 entries and
        // throws.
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
     * Modules are always built against bank 0 and read bank 0's parameters, whatever i is.
     */
    @Override
    public final ChannelSource createModule(int i, int i2) {
        return this.banks[0].createModule(i2);
    }
}
