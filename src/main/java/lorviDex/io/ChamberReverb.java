/*
 * Binds the sixteen parameter slots of one effect factory to typed properties labelled for a
 * chamber reverb. initParams must run first, because it reads factory.params[0] through [15] by
 * fixed index and stores each result in a field, and every field stays null until then.
 * getParameters returns those same sixteen fields in slot order, so element n of the array comes
 * from params[n]. getParameter returns the decay property on its own, and the remaining overrides
 * return fixed name, category and icon strings.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Chamber Reverb
 */
public final class ChamberReverb extends FxParamFactoryBase
{
	public Property<Float> preDelay;
	public Property<Float> decay;
	public Property<Float> size;
	public Property<Float> damping;
	public Property<Float> diffuse;
	public Property<Float> level;
	public Property<Float> loCut;
	public Property<Float> hiCut;
	public Property<Float> bassMulti;
	public Property<Float> spread;
	public Property<Float> shape;
	public Property<Float> spin;
	public Property<Float> reflLeft;
	public Property<Float> reflRight;
	public Property<Float> reflGainLeft;
	public Property<Float> reflGainRight;

	public ChamberReverb(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		// Slots are read by fixed index, so factory.params needs at least sixteen entries; with
		// fewer, this throws ArrayIndexOutOfBoundsException partway through and leaves the later
		// fields null.
		this.preDelay = this.factory.params[0].delayParam("Pre Delay");
		// Decay is the only slot in this class that passes the trailing ninth argument as true.
		// Pre Delay, Level, Lo Cut and Hi Cut use the dedicated helpers instead of floatParam.
		this.decay = this.factory.params[1].floatParam("Decay", 0.3f, 29f, 50f, true, " s", 2, 0, true);
		this.size = this.factory.params[2].floatParam("Size", 4f, 76f, 1f, false, "m", 0, 0);
		this.damping = this.factory.params[3].floatParam("Damping", 1f, 20f, 24f, true, " kHz", 2, 0);
		this.diffuse = this.factory.params[4].floatParam("Diffuse", 1, 100, 1, false, " %", 0, 0);
		this.level = this.factory.params[5].levelParam("Level");

		this.loCut = this.factory.params[6].loCutParam("Lo Cut");
		this.hiCut = this.factory.params[7].hiCutParam("Hi Cut");

		this.bassMulti = this.factory.params[8].floatParam("Bass Multi", 0.25f, 4f, 50f, true, "", 2, 0);

		this.spread = this.factory.params[9].floatParam("Spread", 0f, 50f, 1f, false, "", 0, 0);
		this.shape = this.factory.params[10].floatParam("Shape", 0, 250, 5, false, "", 0, 0);
		this.spin = this.factory.params[11].percentParam("Spin", 5);
		this.reflLeft = this.factory.params[12].floatParam("Refl L", 0, 1200, 5, false, " ms", 0, 0);
		this.reflRight = this.factory.params[13].floatParam("Refl R", 0, 1200, 5, false, " ms", 0, 0);
		this.reflGainLeft = this.factory.params[14].percentParam("Refl Gain L", 2);
		this.reflGainRight = this.factory.params[15].percentParam("Refl Gain R", 2);
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// The raw Property array is returned as Property<Float>[] through an unchecked conversion.
		// Every field here is already a Float property, so no wrapper is needed, unlike the
		// classes that hold Boolean or Integer settings.
		return new Property[] { this.preDelay, this.decay, this.size, this.damping, this.diffuse, this.level, this.loCut, this.hiCut, this.bassMulti, this.spread, this.shape, this.spin, this.reflLeft, this.reflRight, this.reflGainLeft, this.reflGainRight };
	}

	@Override
	public final Property<Float> getParameter()
	{
		// Returns the same object as element 1 of getParameters(), or null if initParams has not
		// run.
		return this.decay;
	}

	@Override
	public final String getName()
	{
		return "Chamber Reverb";
	}

	@Override
	public final String getCategory()
	{
		return "Reverb";
	}

	@Override
	public final String getIconName()
	{
		return "wing_fx_ambi_sm";
	}
}
