/*
 * Maps seven factory slots to properties labelled as a Dimension-C effect: an on switch in slot 0,
 * a mode choice in slot 1, and five switches in slots 2 to 6. None of them is a Float, so
 * getParameters wraps the Booleans in FloatChoiceProperty and the mode in IntFloatConverter to
 * produce a uniform Float array in slot order. initParams must run first, and no getParameter
 * override is defined.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.in.ParamValues;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DimensionC extends FxParamFactoryBase
{
	public Property<Boolean> active;
	public Property<Integer> mode;
	public Property<Boolean> dry;
	public Property<Boolean> ch1;
	public Property<Boolean> ch2;
	public Property<Boolean> ch3;
	public Property<Boolean> ch4;

	public DimensionC(X32_FxProcessingFactoryBase factory)
	{
		super(factory);
	}

	@Override
	public final void initParams()
	{
		this.active = this.factory.params[0].boolParam("Active");
		// Mode draws its labels from ParamValues.dimensionModes, so the number of choices follows
		// that shared list.
		this.mode = this.factory.params[1].choiceParam("Mode", ParamValues.dimensionModes);
		this.dry = this.factory.params[2].boolParam("Dry");
		// The four switches are labelled "1" to "4" and occupy slots 3 to 6. Field chN maps to
		// slot N+2.
		this.ch1 = this.factory.params[3].boolParam("1");
		this.ch2 = this.factory.params[4].boolParam("2");
		this.ch3 = this.factory.params[5].boolParam("3");
		this.ch4 = this.factory.params[6].boolParam("4");
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// A new wrapper object is created for every entry on each call, so two calls return arrays
		// whose elements are different objects.
		return new Property[] {
			new FloatChoiceProperty(this.active),
			new IntFloatConverter(this.mode),
			new FloatChoiceProperty(this.dry),
			new FloatChoiceProperty(this.ch1),
			new FloatChoiceProperty(this.ch2),
			new FloatChoiceProperty(this.ch3),
			new FloatChoiceProperty(this.ch4)
		};
	}

	@Override
	public final String getName()
	{
		return "Dimension-C";
	}

	@Override
	public final String getCategory()
	{
		return "Modulation";
	}

	@Override
	public final String getIconName()
	{
		return "xm32_fx_16";
	}
}
