/*
 * Maps six factory slots to two transient sections of three properties each, labelled A and B.
 * Each section reads its three slots starting at a given offset and adds a label prefix, so both
 * sections share one set of argument values. getParameters flattens section A then section B,
 * which is slot order 0 to 5, and it throws NullPointerException if called before initParams.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Wave Designer
 */
public final class WaveDesignerDynamics extends FxParamFactoryBase
{
	/**
	 * Builds attack, sustain and gain from the three consecutive slots starting at off, with every
	 * label prefixed by p.
	 */
	public static final class TransientSection
	{
		public Property<Float> attack;
		public Property<Float> sustain;
		public Property<Float> gain;

		public TransientSection(X32_FxProcessingFactoryBase factory, String p, int off)
		{
			// The prefix is joined directly to the label, so a prefix of "A: " yields the label
			// "A: Attack".
			this.attack = factory.params[off + 0].floatParam(p + "Attack", -100f, 100f, 2f, false, " %", 0, 0.5f);
			this.sustain = factory.params[off + 1].floatParam(p + "Sustain", -100f, 100f, 2f, false, " %", 0, 0.5f);
			// Gain ranges from -24 to 24, while attack and sustain range from -100 to 100.
			this.gain = factory.params[off + 2].floatParam(p + "Gain", -24f, 24f, 0.5f, false, " dB", 1, 0.5f);
		}
	}

	public TransientSection sectionA;
	public TransientSection sectionB;

	public WaveDesignerDynamics(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		// section A = 0..2
		this.sectionA = new TransientSection(this.factory, "A: ", 0);
		// section B = 3..5
		this.sectionB = new TransientSection(this.factory, "B: ", 3);
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// Reads fields of sectionA and sectionB, which are null until initParams has created them.
		return new Property[] {
			this.sectionA.attack,
			this.sectionA.sustain,
			this.sectionA.gain,
			this.sectionB.attack,
			this.sectionB.sustain,
			this.sectionB.gain
		};
	}

	@Override
	public final String getName()
	{
		return "Wave Designer";
	}

	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}

	@Override
	public final String getIconName()
	{
		return "wing_fx_xm32_wave_designer";
	}
}
