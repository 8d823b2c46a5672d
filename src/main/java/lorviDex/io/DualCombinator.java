/*
 * Builds two Combinator instances on the same factory: the first over slots 0 to 28, the second
 * over slots 29 to 57. It then exposes them as one parameter list and reports two channels. Both
 * sub-objects are created inside initParams, so first and second stay null until it runs.
 * getParameters concatenates the first unit's array with the second's.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Dual Combinator
 */
public final class DualCombinator extends FxParamFactoryBase
{
	public Combinator first;
	public Combinator second;

	public DualCombinator(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		this.first = new Combinator(this.factory, 0);
		this.first.initParams();
		// The offset 29 equals the size of one Combinator slot block (offset+0 to offset+28), so
		// the two blocks sit back to back without overlap.
		this.second = new Combinator(this.factory, 29);
		this.second.initParams();
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		var a = this.first.getParameters();
		var b = this.second.getParameters();

		// Doubling a.length assumes both arrays have the same length. It does here because both
		// are Combinators with five bands, giving 29 entries each and 58 in total.
		var val = new Property[a.length << 1];
		System.arraycopy(a, 0, val, 0, a.length);
		System.arraycopy(b, 0, val, a.length, b.length);
		return val;
	}

	@Override
	public final String getName()
	{
		return "Dual Combinator";
	}

	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}

	@Override
	public final String getIconName()
	{
		return "xm32_fx_39";
	}

	@Override
	public final int getChannelCount()
	{
		return 2;
	}
}
