/*
 * Describes a two-channel EQ as twenty-two properties, eleven per channel in the same order, at
 * factory indices 0-10 for A and 11-21 for B. Fields are typed by control kind: Boolean switches,
 * Float knobs and Integer choices. getParameters returns them in index order, wrapping booleans in
 * FloatChoiceProperty and choices in IntFloatConverter so the array holds only Property<Float>.
 * getSlots starts slot B at 11.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualXtecEq1 extends FxParamFactoryBase {

    public Property<Boolean> aActive;

    public Property<Float> aGain;

    public Property<Float> aLoBoost;

    public Property<Integer> aLoFreq;

    public Property<Float> aLoAtt;

    public Property<Float> aHiWidth;

    public Property<Float> aHiBoost;

    public Property<Integer> aHiFreq;

    public Property<Float> aHiAtt;

    public Property<Integer> aAttSelect;

    public Property<Boolean> aTransformer;

    public Property<Boolean> bActive;

    public Property<Float> bGain;

    public Property<Float> bLoBoost;

    public Property<Integer> bLoFreq;

    public Property<Float> bLoAtt;

    public Property<Float> bHiWidth;

    public Property<Float> bHiBoost;

    public Property<Integer> bHiFreq;

    public Property<Float> bHiAtt;

    public Property<Integer> bAttSelect;

    public Property<Boolean> bTransformer;

    public DualXtecEq1(final X32_FxProcessingFactoryBase x32_DualXtecEq1) { super(x32_DualXtecEq1); }

    @Override
	public final void initParams() {
        // Each B line sits eleven indices after its A counterpart with the same arguments and
        // choice list; for example, aLoFreq is at 3 and bLoFreq at 14.
        aActive = factory.params[0].boolParam("A Active");
        // Gain passes -12, 12, 0.5 and " dB", while the other float controls all pass 0, 10, 0.1
        // and no suffix.
        aGain = factory.params[1].floatParam("A Gain", -12.0f, 12.0f, 0.5f, false, " dB", 1, 0.0f);
        aLoBoost = factory.params[2].floatParam("A Lo Boost", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        // The choice lists set how many options each selector has: four for Lo Freq, seven for Hi
        // Freq and three for Att Select, all given as plain label strings.
        aLoFreq = factory.params[3].choiceParam("A Lo Freq", new String[] { "20", "30", "60", "100" });
        aLoAtt = factory.params[4].floatParam("A Lo Att", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        aHiWidth = factory.params[5].floatParam("A Hi Width", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        aHiBoost = factory.params[6].floatParam("A Hi Boost", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        aHiFreq = factory.params[7].choiceParam("A Hi Freq", new String[] { "3k", "4k", "5k", "8k", "10k", "12k", "16k" });
        aHiAtt = factory.params[8].floatParam("A Hi Att", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        aAttSelect = factory.params[9].choiceParam("A Att Select", new String[] { "5k", "10k", "20k" });
        aTransformer = factory.params[10].boolParam("A Transformer");
        bActive = factory.params[11].boolParam("B Active");
        bGain = factory.params[12].floatParam("B Gain", -12.0f, 12.0f, 0.5f, false, " dB", 1, 0.0f);
        bLoBoost = factory.params[13].floatParam("B Lo Boost", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        bLoFreq = factory.params[14].choiceParam("B Lo Freq", new String[] { "20", "30", "60", "100" });
        bLoAtt = factory.params[15].floatParam("B Lo Att", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        bHiWidth = factory.params[16].floatParam("B Hi Width", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        bHiBoost = factory.params[17].floatParam("B Hi Boost", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        bHiFreq = factory.params[18].choiceParam("B Hi Freq", new String[] { "3k", "4k", "5k", "8k", "10k", "12k", "16k" });
        bHiAtt = factory.params[19].floatParam("B Hi Att", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        bAttSelect = factory.params[20].choiceParam("B Att Select", new String[] { "5k", "10k", "20k" });
        bTransformer = factory.params[21].boolParam("B Transformer");
    }

    /**
     * Converters are created fresh on each call, so callers get new wrapper objects every time
     * while the bound fields stay the same.
     */
    @Override
	public final Property<Float>[] getParameters() {
        // Wrapping follows field type, not position. Indices 0, 10, 11 and 21 are switches, and 3,
        // 7, 9, 14, 18 and 20 are choices.
        return new Property[] { new FloatChoiceProperty(aActive), aGain, aLoBoost,
            new IntFloatConverter(aLoFreq), aLoAtt, aHiWidth, aHiBoost, new IntFloatConverter(aHiFreq), aHiAtt,
            new IntFloatConverter(aAttSelect), new FloatChoiceProperty(aTransformer), new FloatChoiceProperty(bActive), bGain,
            bLoBoost, new IntFloatConverter(bLoFreq), bLoAtt, bHiWidth, bHiBoost,
            new IntFloatConverter(bHiFreq), bHiAtt, new IntFloatConverter(bAttSelect),
            new FloatChoiceProperty(bTransformer), };}

    /**
     * Slot B at 11 equals channel A's count, and bActive is the first entry of that slot.
     */
    @Override
    public final Option<String>[] getSlots() {
        return new Option[] {
            Option.of("A", 0),
            Option.of("B", 11)};}

    @Override
	public final String getName() {return "Dual Xtec EQ1";}

    @Override
	public final String getCategory() {return "EQ";}

    @Override
	public final String getIconName() {return "xm32_fx_33";}
}
