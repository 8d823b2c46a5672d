/*
 * Maps twelve factory slots to properties labelled for a vintage room reverb. initParams fills the
 * fields from params[0] through [11]. getParameters then returns them in that same order, and
 * getParameter returns decay on its own. Every field is a Float property, so no wrappers are
 * needed, and everything is null until initParams runs.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Vintage Room
 */
public final class VintageRoomReverb extends FxParamFactoryBase
{
	public Property<Float> revDelay;
	public Property<Float> decay;
	public Property<Float> size;
	public Property<Float> density;
	public Property<Float> erLevel;
	public Property<Float> level;
	public Property<Float> loMulti;
	public Property<Float> hiMulti;
	public Property<Float> loCut;
	public Property<Float> hiCut;
	public Property<Float> erLeft;
	public Property<Float> erRight;

	public VintageRoomReverb(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		// Three slots use the delayParam helper: Rev Delay in slot 0, and ER Left and ER Right in
		// slots 10 and 11.
		this.revDelay = this.factory.params[0].delayParam("Rev Delay");
		// Decay is the only slot here that passes the trailing ninth argument as true. Its upper
		// bound of 20 differs from the chamber reverb's 29.
		this.decay = this.factory.params[1].floatParam("Decay", 0.1f, 20f, 50f, true, " s", 2, 0, true);
		this.size = this.factory.params[2].floatParam("Size", 2, 100, 2, false, "", 0, 0);
		this.density = this.factory.params[3].floatParam("Density", 1, 30, 1, false, "", 0, 0);

		this.erLevel = this.factory.params[4].percentParam("ER Level", 2);
		this.level = this.factory.params[5].levelParam("Level");

		// Lo Multi and Hi Multi pass identical arguments and differ only in label and slot.
		this.loMulti = this.factory.params[6].floatParam("Lo Multi", 0.1f, 10f, 50f, true, "", 2, 0);
		this.hiMulti = this.factory.params[7].floatParam("Hi Multi", 0.1f, 10f, 50f, true, "", 2, 0);
		this.loCut = this.factory.params[8].loCutParam("Lo Cut");
		this.hiCut = this.factory.params[9].hiCutParam("Hi Cut");

		this.erLeft = this.factory.params[10].delayParam("ER Left");
		this.erRight = this.factory.params[11].delayParam("ER Right");
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// Element n of the array comes from params[n], from revDelay at 0 to erRight at 11.
		return new Property[] { this.revDelay, this.decay, this.size, this.density, this.erLevel, this.level,
			this.loMulti, this.hiMulti, this.loCut, this.hiCut, this.erLeft, this.erRight };
	}

	@Override
	public final Property<Float> getParameter()
	{
		// The same object as element 1 of getParameters(), or null before initParams.
		return this.decay;
	}

	@Override
	public final String getName()
	{
		return "Vintage Room";
	}

	@Override
	public final String getCategory()
	{
		return "Reverb";
	}

	@Override
	public final String getIconName()
	{
		return "xm32_fx_7";
	}
}
