/*
 * Routes an integer property's value to a slot array. On each change the value is used as an
 * index, after a round trip through the property's converter when it has one, and the slot at that
 * index goes to the ValueSink.
 */
package lorviDex.control2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.color.Color;
import lorviDex.range.ParameterRange;
import lorviDex.tuple.Slot;

/**
 * Passes the slot at the property's (converted) index to a {@link ValueSink};
 * indices outside the slot array fall back to slot 0.
 */
public final class IndexRouter implements ChangeListener
{
	private final ValueSink                     target;
	private final Slot<Color>[] ranges;
	private final Property<Integer>             indexSource;

	@Override
	public void dataChanged(Object data, Object source)
	{
		select((Integer) data);
	}

	public IndexRouter(Property<Integer> indexSource,
	                   ValueSink target,
	                   Slot<Color>[] ranges)
	{
		this.target = target;
		this.ranges = ranges;
		this.indexSource = indexSource;
	}

	public void select(Integer value)
	{
		Integer selected = value;

		ParameterRange range = indexSource.getConverter();
		if (range != null)
		{
			// Round-trips the value through the converter's normalized form and truncates the
			// result to int.
			selected = (int) range.fromNormalized(range.toNormalized(value));
		}

		// For example, with three slots both 3 and -1 pick slot 0.
		if (selected >= ranges.length || selected < 0)
		{
			selected = 0;
		}

		Slot<Color> paramRange = ranges[selected];
		target.accept(paramRange);
	}
}
