package lorviDex.blink;

import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.tap.TapListener;
import lorviDex.tap.TapTempo;

/**
 * Sets a delay time or frequency parameter from tapped intervals.
 */
public final class DelayParamListener implements TapListener
{
	private Property<Float> param;
	public ParameterRange unit;
	public final TapTempo tracker= new TapTempo(this);

	public final void bindParam(Property<Float> param)
	{
		this.param= param;
		unit= param.getConverter();
	}

	// TapListener implementation
	@Override
	public final void onTap(double value) 
	{
		// Taps that arrive before bindParam has run are ignored.
		if (param == null) return;
		
		// A 500 ms interval becomes 0.5 for seconds and 2 for Hz. Any other suffix keeps the
		// millisecond value.
		String s= unit.getSuffix();
		
		// the tapped interval is in milliseconds
		if( " s".equals(s) )
			value/= 1000.0;
		else
		if( " Hz".equals(s) )
			value= 1000.0 / value;
		
		// Clamping in normalized space keeps a tap outside the range at the nearest end.
		float ex= Math.max( 0, Math.min(1, unit.interpolateValue((float) value)) );
		
		float con= unit.fromNormalized( ex );
			
		param.setValue( con, this );
	}
}
