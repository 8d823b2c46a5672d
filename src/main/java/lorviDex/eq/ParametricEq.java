/*
 * Binds sixteen controls of a stepped-frequency EQ to slots base through base + 15, so the slot
 * array must reach that far; EqModule passes base 0. Level controls use NamedRange, frequency
 * controls are fixed choice lists, and a switch heads each of the two groups. The EqSettings
 * methods draw nothing and return 0, empty arrays or false.
 */
package lorviDex.eq;

import lorviDex.channel8.ChannelParams;
import lorviDex.params.NamedRange;
import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.settings.EqSettings;

public final class ParametricEq extends EqSettings {

    public final Property<Boolean> eqOn;
    public final Property<Float> loBoost;
    public final Property<Float> loAtt;
    public final Property<Float> loFreq;
    public final Property<Float> hiWidth;
    public final Property<Float> hiBoost;
    public final Property<Float> hiFreq;
    public final Property<Float> hiAtt;
    public final Property<Float> hiAttFreq;
    public final Property<Boolean> eq5On;
    public final Property<Float> loMidBoost;
    public final Property<Float> loMidFreq;
    public final Property<Float> midDip;
    public final Property<Float> midFreq;
    public final Property<Float> hiMidBoost;
    public final Property<Float> hiMidFreq;

    public ParametricEq(ChannelParams config, int base) {
        super();
        // Shares the channel's enabled switch rather than registering its own.
        this.eqEnabled = config.enabled();
        BindingFactory[] s = config.slots();
        eqOn     = s[base +  0].boolParam("EQ 1");
        loBoost  = s[base +  1].floatParam(new NamedRange("Lo Boost"));
        loAtt    = s[base +  2].floatParam(new NamedRange("Lo Att"));
        // Each choice list starts at 0.0; the lists differ in length, from three entries for
        // hiAttFreq to eleven for midFreq.
        loFreq   = s[base +  3].floatParam(new String[]{"20", "30", "60", "100"}, "Lo Freq", 0.0f);
        hiWidth  = s[base +  4].floatParam(new NamedRange("Hi Width"));
        hiBoost  = s[base +  5].floatParam(new NamedRange("Hi Boost"));
        hiFreq   = s[base +  6].floatParam(new String[]{"3k", "4k", "5k", "8k", "10k", "12k", "16k"}, "Hi Freq", 0.0f);
        hiAtt    = s[base +  7].floatParam(new NamedRange("Hi Att"));
        hiAttFreq= s[base +  8].floatParam(new String[]{"5k", "10k", "20k"}, "Hi-Att Freq", 0.0f);
        // Slots base + 9 through base + 15 hold the second group, headed by this switch.
        eq5On    = s[base +  9].boolParam("EQ 5");
        loMidBoost = s[base + 10].floatParam(new NamedRange("Lo-Mid Boost"));
        loMidFreq= s[base + 11].floatParam(new String[]{"200", "300", "500", "700", "1k"}, "Lo-Mid Freq", 0.0f);
        midDip   = s[base + 12].floatParam(new NamedRange("Mid Dip"));
        midFreq  = s[base + 13].floatParam(new String[]{"200", "300", "500", "700", "1k", "1k5", "2k", "3k", "4k", "5k", "7k"}, "Mid Freq", 0.0f);
        hiMidBoost = s[base + 14].floatParam(new NamedRange("Hi-Mid Boost"));
        hiMidFreq= s[base + 15].floatParam(new String[]{"1k5", "2k", "3k", "4k", "5k"}, "Hi-Mid Freq", 0.0f);
    }

    @Override
    public float readLevel(ParameterSet data, int which) {
        return 0.0f;
    }

    @Override
    public float readPan(ParameterSet data, int which) {
        return 0.0f;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setParam(int index, Object value) {
    }

    @Override
    public Property<Float>[] getGains() {
        return new Property[0];
    }

    @Override
    public ParametricBand[] getBands() {
        return new ParametricBand[0];
    }

    @Override
    public boolean applyProcessing(FilterResponse target, float[] spectrum,
            int dispatchIndex, boolean overrideRequested) {
        return false;
    }
}
