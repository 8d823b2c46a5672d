/*
 * Keeps one float as the average of several float properties and moves them together when it is
 * set. dataChanged averages the observers in the mapping's lookup space, stores that average as
 * this value and records each observer's offset from it. propagate then adds the new value's
 * position to each offset, maps back and clamps, so the observers keep their spread. minValue and
 * maxValue track the observers' raw extremes.
 */
package lorviDex.binding;

import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

import java.util.ArrayList;
import java.util.List;

// A knob showing the average of one or more controllers.

public final class MappedFloat extends BoundValue<Float>
{
	public float minValue = 0f;
	public float maxValue = 0f;
	
	/**
	 * One entry per observer, in the same index order as observers.
	 */
	private final List<Float> offsets = new ArrayList<Float>();
	private final ParameterRange mapping;
	
	private final float lowerBound;
	private final float upperBound;
	
	public MappedFloat(ParameterRange mapping)
	{
		super(0.0f);
		this.mapping = mapping; 
		this.lowerBound = mapping.fromNormalized(0f);
		this.upperBound = mapping.fromNormalized(1.0f);
	}

	@Override
	public final ParameterRange getConverter() { return mapping; }
	
	@Override
	public final void addObserver(Property<Float> observer)
	{
		if (observer == null) return;

		// offsets
		offsets.add(0.0f);
		
		super.addObserver(observer);
	}
	
	@Override
	public final void clearObservers()
	{
		super.clearObservers();
		offsets.clear();
		minValue = maxValue = 0f;
	}
	
	private float mapToValue(float n)
	{
		return mapping.fromNormalized(mapping.interpolateValue(n));
	}
	
	private float mapToNormalized(float n)
	{
		return mapping.lookup(mapping.toNormalized(n));
	}
	
	private void updateRange()
	{
		if (observers.size() == 0) return;
		
		float min = 2147483647.0f;
		float max = -2147483647.0f;
		
		for (Property<Float> o : observers)
		{
			float cv = o.getValue();
			if (cv > max) max = cv;
			if (cv < min) min = cv;
		}
		
		this.maxValue = max;
		this.minValue = min;
	}
	
	@Override
	protected final void propagate(Float value)
	{
		ParameterRange measure = mapping;
		
		float offset = mapping.lookup(measure.toNormalized(value.floatValue()));
		int oCount = observers.size();
		
		for (int index = 0; index < oCount; index++)
		{
			Property<Float> o = observers.get(index);
			float ov = offsets.get(index);
			// Example: offsets 0.1 and -0.1 with a new position of 0.5 give 0.6 and 0.4, each
			// mapped back and clamped to the mapping's ends.
			float v = mapToValue(ov + offset);
			o.setValue(Float.valueOf(Math.max(lowerBound, Math.min(upperBound, v))), this);
		}
		
		updateRange();
	}
	

	@Override
	public final void dataChanged(Float info, Object source) 
	{
		if (source == this) return;
		
		int oCount = observers.size();
		if (oCount == 0) return;
		float v = 0.0f;
		
		for (Property<Float> o : observers)
			v += mapToNormalized(o.getValue());
		
		v /= (float)oCount;
		
		updateRange();
		
		this.setValue(mapToValue(v), this);
		
		// The stored value is already set, so this nudge only shifts the offsets computed below.
		if (v == 0f) v = 0.00001f;
		
		for (int index = 0; index < oCount; index++)
			offsets.set(index, mapToNormalized(observers.get(index).getValue()) - v);
		
	}
}
