/*
 * Describes a two-voice pitch shifter as twelve Float properties on factory indices 0-11. Voice 1
 * uses 0-4 and voice 2 uses 6-10, each as semitones, cents, delay, gain and pan. Index 5 is mix
 * and index 11 is the high cut. getParameters returns them in index order, and getSlots splits
 * that list at 6.
 */
package lorviDex.io;

import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualPitchShifter extends FxParamFactoryBase {

    public Property<Float> semi1;

    public Property<Float> cents1;

    public Property<Float> delay1;

    public Property<Float> gain1;

    public Property<Float> pan1;

    public Property<Float> mix;

    public Property<Float> semi2;

    public Property<Float> cents2;

    public Property<Float> delay2;

    public Property<Float> gain2;

    public Property<Float> pan2;

    public Property<Float> hiCut;

    public DualPitchShifter(final X32_FxProcessingFactoryBase x32_DualPitchShifter) { super(x32_DualPitchShifter); }

    @Override
	public final void initParams() {
        // The numeric arguments are passed positionally to floatParam. Semi and cents use
        // identical arguments for both voices, as do delay, gain and pan, so the two voices are
        // set up alike.
        semi1 = factory.params[0].floatParam("Semi 1", -12.0f, 12.0f, 1.0f, false, "", 0, 0.0f);
        cents1 = factory.params[1].floatParam("Cents 1", -50.0f, 50.0f, 1.0f, false, "", 0, 0.0f);
        delay1 = factory.params[2].floatParam("Delay 1", 1.0f, 500.0f, 100.0f, true, " ms", 1, 0.0f);
        gain1 = factory.params[3].percentParam("Gain 1", 2.0f);
        pan1 = factory.params[4].floatParam("Pan 1", -100.0f, 100.0f, 5.0f, false, " %", 0, 0.0f);
        // Mix sits between the voices, so it falls inside slot A, which spans indices 0-5.
        mix = factory.params[5].percentParam("Mix", 2.0f);
        semi2 = factory.params[6].floatParam("Semi 2", -12.0f, 12.0f, 1.0f, false, "", 0, 0.0f);
        cents2 = factory.params[7].floatParam("Cents 2", -50.0f, 50.0f, 1.0f, false, "", 0, 0.0f);
        delay2 = factory.params[8].floatParam("Delay 2", 1.0f, 500.0f, 100.0f, true, " ms", 1, 0.0f);
        gain2 = factory.params[9].percentParam("Gain 2", 2.0f);
        pan2 = factory.params[10].floatParam("Pan 2", -100.0f, 100.0f, 5.0f, false, " %", 0, 0.0f);
        // hiCut is last at index 11, so it belongs to slot B.
        hiCut = factory.params[11].floatParam("HiCut", 2.0f, 20.0f, 50.0f, true, " kHz", 1, 0.0f);
    }

    @Override
	public final Property<Float>[] getParameters() {
        return new Property[] { semi1, cents1, delay1, gain1, pan1, mix, semi2, cents2, delay2, gain2, pan2, hiCut };}

    /**
     * Slot B starts at 6, where semi2 sits.
     */
    @Override
    public final Option<String>[] getSlots() {
        return new Option[] {Option.of("A", 0), Option.of("B", 6)};
    }

    @Override
	public final String getName() {return "Dual Pitch Shifter";}

    @Override
	public final String getCategory() {return "Pitch";}

    @Override
	public final String getIconName() {return "xm32_fx_59";}
}
