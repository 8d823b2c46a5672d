/*
 * Maps twelve factory slots to properties labelled for a delay followed by a chorus. Slots 0 to 5
 * hold the delay settings, which match DelayChamber's, and slots 6 to 11 hold the chorus and mix.
 * The fields stay null until initParams runs, and getParameters returns them in slot order, with
 * the Integer pattern wrapped to fit the Float array. No getParameter override is defined.
 */
package lorviDex.io;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.in.ParamValues;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Delay + Chorus
 */
public final class DelayChorus extends FxParamFactoryBase
{
	public Property<Float> time;
	public Property<Integer> pattern;
	public Property<Float> feedHiCut;
	public Property<Float> feedback;
	public Property<Float> xfeed;
	public Property<Float> balance;

	public Property<Float> speed;
	public Property<Float> depth;
	public Property<Float> delay;
	public Property<Float> phase;
	public Property<Float> wave;
	public Property<Float> mix;

	public DelayChorus(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		// Time and Speed are the two slots here that pass the trailing ninth argument as true.
		this.time = this.factory.params[0].floatParam("Time", 1, 3000, 1, false, " ms", 0, 0, true);

		this.pattern = this.factory.params[1].choiceParam("Pattern", ParamValues.delayPatterns);
		this.feedHiCut = this.factory.params[2].floatParam("Feed HiCut", 1, 20, 50, true, " kHz", 2, 0);
		this.feedback = this.factory.params[3].percentParam("Feedback", 2);
		this.xfeed = this.factory.params[4].percentParam("XFeed", 2);
		this.balance = this.factory.params[5].floatParam("Balance", -100, 100, 5, false, " %", 0, 0);

		// The chorus section repeats the speed, depth, delay, phase and wave arguments used in
		// ChorusChamber, only shifted to slots 6 to 10, so an edit to one of them may need to be
		// made in both classes.
		this.speed = this.factory.params[6].floatParam("Speed", 0.05f, 4f, 50f, true, " Hz", 2, 0, true);
		this.depth = this.factory.params[7].percentParam("Depth", 5f);
		this.delay = this.factory.params[8].floatParam("Delay", 0.5f, 50f, 50f, true, " ms", 1, 0);
		this.phase = this.factory.params[9].floatParam("Phase", 0f, 180f, 5f, false, "", 0, 0);
		this.wave = this.factory.params[10].percentParam("Wave", 5);
		// Mix sits in slot 11 here, just as it does in DelayChamber and ChorusChamber.
		this.mix = this.factory.params[11].percentParam("Mix", 2);
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// Position n in the array corresponds to params[n], with pattern at position 1 wrapped as
		// a Float through IntFloatConverter.
		return new Property[] {
			this.time, new IntFloatConverter(this.pattern), this.feedHiCut, this.feedback, this.xfeed, this.balance,
			this.speed, this.depth, this.delay, this.phase, this.wave, this.mix
		};
	}

	@Override
	public final String getName()
	{
		return "Delay + Chorus";
	}

	@Override
	public final String getCategory()
	{
		return "Delay";
	}

	@Override
	public final String getIconName()
	{
		return "xm32_fx_24";
	}
}
