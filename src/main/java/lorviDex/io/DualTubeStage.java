/*
 * Describes a two-channel tube stage as twenty Float properties, ten per channel in the same
 * order: drive, even and odd harmonics, level, low and high cut, low gain and frequency, then high
 * gain and frequency. initParams binds channel 1 to indices 0-9 and channel 2 to 10-19.
 * getParameters returns them in index order, and getSlots starts slot B at 10.
 */
package lorviDex.io;

import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualTubeStage extends FxParamFactoryBase {

    public Property<Float> drive1;

    public Property<Float> evenHar1;

    public Property<Float> oddHar1;

    public Property<Float> level1;

    public Property<Float> locut1;

    public Property<Float> hicut1;

    public Property<Float> loGain1;

    public Property<Float> loFreq1;

    public Property<Float> hiGain1;

    public Property<Float> hiFreq1;

    public Property<Float> drive2;

    public Property<Float> evenHar2;

    public Property<Float> oddHar2;

    public Property<Float> level2;

    public Property<Float> locut2;

    public Property<Float> hicut2;

    public Property<Float> loGain2;

    public Property<Float> loFreq2;

    public Property<Float> hiGain2;

    public Property<Float> hiFreq2;

    public DualTubeStage(final X32_FxProcessingFactoryBase x32_DualTubeStage) { super(x32_DualTubeStage); }

    @Override
	public final void initParams() {
        // Each channel 2 line repeats its channel 1 counterpart at the index plus ten with
        // identical arguments; for example, locut1 is at 4 and locut2 at 14. Keep the two blocks
        // in step when editing.
        drive1 = factory.params[0].percentParam("Drive", 5.0f);
        evenHar1 = factory.params[1].percentParam("Even Har", 2.0f);
        oddHar1 = factory.params[2].percentParam("Odd Har", 2.0f);
        // levelParam takes only a label, so level and the two gains cannot be configured here the
        // way the floatParam controls are through their arguments.
        level1 = factory.params[3].levelParam("Level");
        // Low cut and low frequency pass the " Hz" suffix, while high cut and high frequency pass
        // " kHz".
        locut1 = factory.params[4].floatParam("Locut", 20.0f, 200.0f, 50.0f, true, " Hz", 1, 0.0f);
        hicut1 = factory.params[5].floatParam("Hicut", 4.0f, 20.0f, 50.0f, true, " kHz", 1, 0.0f);
        loGain1 = factory.params[6].levelParam("Lo Gain");
        loFreq1 = factory.params[7].floatParam("Lo Freq", 50.0f, 400.0f, 50.0f, true, " Hz", 0, 0.0f);
        hiGain1 = factory.params[8].levelParam("Hi Gain");
        hiFreq1 = factory.params[9].floatParam("Hi Freq", 1.0f, 10.0f, 50.0f, true, " kHz", 1, 0.0f);
        drive2 = factory.params[10].percentParam("Drive", 5.0f);
        evenHar2 = factory.params[11].percentParam("Even Har", 2.0f);
        oddHar2 = factory.params[12].percentParam("Odd Har", 2.0f);
        level2 = factory.params[13].levelParam("Level");
        locut2 = factory.params[14].floatParam("Locut", 20.0f, 200.0f, 50.0f, true, " Hz", 1, 0.0f);
        hicut2 = factory.params[15].floatParam("Hicut", 4.0f, 20.0f, 50.0f, true, " kHz", 1, 0.0f);
        loGain2 = factory.params[16].levelParam("Lo Gain");
        loFreq2 = factory.params[17].floatParam("Lo Freq", 50.0f, 400.0f, 50.0f, true, " Hz", 0, 0.0f);
        hiGain2 = factory.params[18].levelParam("Hi Gain");
        hiFreq2 = factory.params[19].floatParam("Hi Freq", 1.0f, 10.0f, 50.0f, true, " kHz", 1, 0.0f);
    }

    /**
     * No converters are needed, since every field is already a Property<Float>, and array position
     * equals factory index.
     */
    @Override
	public final Property<Float>[] getParameters() {
        return new Property[] { drive1, evenHar1, oddHar1, level1, locut1, hicut1, loGain1, loFreq1, hiGain1,
            hiFreq1, drive2, evenHar2, oddHar2, level2, locut2, hicut2, loGain2, loFreq2,
            hiGain2, hiFreq2, };
    }

    /**
     * Slot B at 10 must equal channel 1's count.
     */
    @Override
    public final Option<String>[] getSlots() {
        return new Option[] {
            Option.of("A", 0),
            Option.of("B", 10)};}

    @Override
	public final String getName() {return "Dual Tube Stage";}

    @Override
	public final String getCategory() {return "Distortion";}

    @Override
	public final String getIconName() {return "xm32_fx_58";}
}
