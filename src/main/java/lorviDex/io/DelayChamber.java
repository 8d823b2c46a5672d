/*
 * Maps twelve factory slots to properties labelled for a delay followed by a chamber reverb. Slots
 * 0 to 5 hold the delay settings and slots 6 to 11 hold the reverb and mix. initParams must run
 * before getParameters, which returns the fields in slot order and wraps the one Integer field so
 * the whole array can be typed as Float properties. No getParameter override is defined here.
 */
package lorviDex.io;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.in.ParamValues;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Delay + Chamber Reverb
 */
public final class DelayChamber extends FxParamFactoryBase
{
	public Property<Float> time;
	public Property<Integer> pattern;
	public Property<Float> feedHiCut;
	public Property<Float> feedback;
	public Property<Float> xfeed;
	public Property<Float> balance;

	public Property<Float> preDelay;
	public Property<Float> decay;
	public Property<Float> size;

	public Property<Float> damping;
	public Property<Float> loCut;
	public Property<Float> mix;

	public DelayChamber(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		// Time is the first of two slots here that pass the trailing ninth argument as true; the
		// other is Decay in slot 7.
		this.time = this.factory.params[0].floatParam("Time", 1, 3000, 1, false, " ms", 0, 0, true);

		// Pattern is a choice over ParamValues.delayPatterns and so yields an Integer property,
		// not a Float one.
		this.pattern = this.factory.params[1].choiceParam("Pattern", ParamValues.delayPatterns);
		this.feedHiCut = this.factory.params[2].floatParam("Feed HiCut", 1f, 20f, 50f, true, " kHz", 2, 0);
		this.feedback = this.factory.params[3].percentParam("Feedback", 2);
		this.xfeed = this.factory.params[4].percentParam("XFeed", 2);
		this.balance = this.factory.params[5].floatParam("Balance", -100, 100, 5, false, " %", 0, 0);

		// Pre Delay is built with floatParam and explicit numbers here, unlike the delayParam
		// helper used for the same label in ChamberReverb.
		this.preDelay = this.factory.params[6].floatParam("Pre Delay", 0, 200, 2, false, " ms", 0, 0);
		this.decay = this.factory.params[7].floatParam("Decay", 0.1f, 5f, 50f, true, " s", 2, 0, true);
		this.size = this.factory.params[8].floatParam("Size", 2, 100, 2, false, "", 2, 0);
		this.damping = this.factory.params[9].floatParam("Damping", 1, 20, 50, true, " kHz", 2, 0);
		this.loCut = this.factory.params[10].loCutParam("Lo Cut");
		this.mix = this.factory.params[11].percentParam("Mix", 2);
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// Pattern is wrapped in IntFloatConverter so it fits the Float-typed array. Position 1
		// still matches slot 1, so every position matches its slot index.
		return new Property[] {
			this.time, new IntFloatConverter(this.pattern), this.feedHiCut, this.feedback,
			this.xfeed, this.balance, this.preDelay, this.decay, this.size, this.damping,
			this.loCut, this.mix
		};
	}

	@Override
	public final String getName()
	{
		return "Delay + Chamber";
	}

	@Override
	public final String getCategory()
	{
		return "Delay";
	}

	@Override
	public final String getIconName()
	{
		return "xm32_fx_5";
	}
}
