/*
 * Maps twelve consecutive factory slots to properties labelled for a chorus followed by a chamber
 * reverb. Slots 0 to 5 carry the chorus settings and slots 6 to 11 the reverb and mix. initParams
 * fills the fields, and getParameters then lists them in that same index order. Before initParams
 * runs, the fields are null and getParameters returns an array of nulls.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class ChorusChamber extends FxParamFactoryBase
{
	public Property<Float> speed;
	public Property<Float> depth;
	public Property<Float> delay;
	public Property<Float> phase;
	public Property<Float> wave;
	public Property<Float> pan;
	public Property<Float> preDelay;
	public Property<Float> decay;
	public Property<Float> size;
	public Property<Float> damping;
	public Property<Float> loCut;
	public Property<Float> mix;

	public ChorusChamber(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		// Speed and Decay are the two slots here that pass the trailing ninth argument as true.
		// Depth also passes its percentParam value as a float literal, 5f, where Wave and Pan pass
		// the int 5.
		this.speed = this.factory.params[0].floatParam("Speed", 0.05f, 4f, 50f, true, " Hz", 2, 0f, true);
		this.depth = this.factory.params[1].percentParam("Depth", 5f);
		this.delay = this.factory.params[2].floatParam("Delay", 0.5f, 50f, 50f, true, " ms", 1, 0f);
		this.phase = this.factory.params[3].floatParam("Phase", 0f, 180f, 5f, false, "", 0, 0f);
		this.wave = this.factory.params[4].percentParam("Wave", 5);
		this.pan = this.factory.params[5].percentParam("Pan", 5);
		this.preDelay = this.factory.params[6].delayParam("Pre Delay");
		this.decay = this.factory.params[7].floatParam("Decay", 0.1f, 5f, 50f, true, " s", 2, 0f, true);
		// Size passes 2 as its seventh argument, while the chamber reverb's Size passes 0 and the
		// remaining arguments differ as well. The two reverbs therefore do not share one setting,
		// even though the labels match.
		this.size = this.factory.params[8].floatParam("Size", 2f, 100f, 2f, false, "", 2, 0f);

		this.damping = this.factory.params[9].floatParam("Damping", 1f, 20f, 50f, true, " kHz", 2, 0f);
		this.loCut = this.factory.params[10].loCutParam("Lo Cut");
		this.mix = this.factory.params[11].percentParam("Mix", 2);
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// Array position matches slot index from speed at 0 to mix at 11, so callers that walk the
		// array line up with factory.params.
		return new Property[] {
			this.speed, this.depth, this.delay, this.phase, this.wave, this.pan,
			this.preDelay, this.decay, this.size, this.damping, this.loCut, this.mix
		};
	}

	@Override
	public final Property<Float> getParameter()
	{
		// Decay, slot 7, is singled out here, not the first chorus slot.
		return this.decay;
	}

	@Override
	public final String getName()
	{
		return "Chorus + Chamber";
	}

	@Override
	public final String getCategory()
	{
		return "Modulation";
	}

	@Override
	public final String getIconName()
	{
		return "xm32_fx_5";
	}
}
