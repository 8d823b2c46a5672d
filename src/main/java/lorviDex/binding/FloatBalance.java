package lorviDex.binding;

import lorviDex.level.LevelMath;
import lorviDex.range.UnitRange;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

// A knob showing the balance between two controllers.

public final class FloatBalance extends BoundValue<Float>
{
	private final ParameterRange ownMapping = new UnitRange();
	
	/**
	 * Taken from the first level only. Both levels are read and written through it.
	 */
	final ParameterRange sourceMapping;
	
	public FloatBalance(Property<Float> a, Property<Float> b)
	{
		super(0.5f);
		
		this.sourceMapping = a.getConverter();
		
		// The first add returns early in dataChanged, because it needs two observers. The second
		// add computes the balance.
		this.addObserver(a);
		this.addObserver(b);
	}
		

	@Override
	public final ParameterRange getConverter() { return ownMapping; }
	
	
	/**
	 * Needs both observers.
	 */
	public final float max()
	{
		Property<Float> a = observers.get(0);
		Property<Float> b = observers.get(1);
		
		return Math.max(a.getValue(), b.getValue());
	}
	
	/**
	 * Sets whichever level is higher, with ties going to b. Reapplying the current balance then
	 * rescales the other level.
	 */
	public final void setBalance(float value)
	{
		Property<Float> a = observers.get(0);
		Property<Float> b = observers.get(1);
		
		if (a.getValue() > b.getValue())
		{
			a.setValue(value, this);
			applyBalance(getValue());
		}
		else
		{
			b.setValue(value, this);
			applyBalance(getValue());
		}
	}
	
	private void applyBalance(Float value)
	{
		// Below 0.5 the second level is scaled relative to the first,
		// from 0.5 upwards the first level is scaled relative to the second.
		
		Property<Float> a = observers.get(0);
		Property<Float> b = observers.get(1);
		
		float ar = sourceMapping.lookup(sourceMapping.toNormalized(a.getValue()));
		float br = sourceMapping.lookup(sourceMapping.toNormalized(b.getValue()));
		
		// Below 0.5, b becomes a's linear level times value*2. For example, 0.25 gives half of a.
		// From 0.5 up, a becomes b times 1-(value-0.5)*2. For example, 0.75 gives half of b.
		if (value < 0.5f)
		{
			b.setValue(scaleLevel(value * 2.0f, ar), this);
		}
		else
		{
			a.setValue(scaleLevel(1.0f - ((value - 0.5f) * 2.0f), br), this);
		}
	}
	
	private float scaleLevel(float multiplier, float value)
	{
		float dbScalar = LevelMath.fromLinear(LevelMath.toLinear(value) * multiplier);
		// The result is rounded and clamped on the source scale before it is converted back to a
		// value.
		return sourceMapping.fromNormalized(sourceMapping.snap(ParameterRange.clamp01(sourceMapping.interpolateValue(dbScalar))));	
	}
	
	/**
	 * Linear magnitude of value2 over that of value1.
	 */
	private static float ratio(float value1, float value2)
	{
		float magnitudeA = LevelMath.toLinear(value1);
		float magnitudeB = LevelMath.toLinear(value2);
		
		float ratio = magnitudeB / magnitudeA;
		
		return ratio;
	}
	
	@Override
	public final void dataChanged(Float info, Object source) 
	{
		if (source == this) return;
		if (observers.size() < 2) return;

		Property<Float> a = observers.get(0);
		Property<Float> b = observers.get(1);
		
		float ar = sourceMapping.lookup(sourceMapping.toNormalized(a.getValue()));
		float br = sourceMapping.lookup(sourceMapping.toNormalized(b.getValue()));
		
		// Equal levels take the else branch: a ratio of 1 gives 0.5. For example, b at half of a
		// gives 0.25.
		if (ar > br)
		{
			// find the ratio of b to a.
			float ratio = ratio(ar, br);
			
			// ratio will be 0-1.0 which maps to 0.0f-0.5f
			float p = ratio * 0.5f;
			setValue(p, this);
		}
		else
		{
			// find the ratio of a to b
			float ratio = ratio(br, ar);
			
			// ratio will be 0-1.0 which maps to 1.0f-0.5f.
			float p = 0.5f + ((1.0f - ratio) * 0.5f);
			setValue(p, this);
		}	
	}

	@Override
	protected final void propagate(Float value) 
	{
		applyBalance(value);
	}
}
