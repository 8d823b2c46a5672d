package lorviDex.blink;

import lorviDex.screen.Navigator;
import lorviDex.widget.BindTarget;
import lorviDex.widget.Led;

/**
 * A LED that blinks at the rate of a delay time or frequency parameter. Usable as a "tap tempo" indicator.
 *
 */
public final class TapBlinkLed extends Led implements BlinkSink 
{
	private final TapDelayBlinker blinker= new TapDelayBlinker();
	private boolean blinkOn;
	
	public TapBlinkLed(Navigator ctx) 
	{
		super(ctx);
		// The blink thread calls setBlink on this LED.
		blinker.sink= this;
	}
	
	@Override
	public final boolean isLit() 
	{
		// With no bound parameter, or one that is not a delay parameter, the LED shows its normal
		// state. Otherwise the blink flag inverts the active state through XOR.
		return (blinker.param == null || !blinker.unit.isTimeScale()) ? super.isLit() : display.isActive() ^ blinkOn;
	}

	@Override
	public final void bind(BindTarget target) 
	{
		super.bind(target);
		blinker.bind(param);
	}

	@Override
	public final void detach() 
	{
		// Unbinding first stops the blink thread and the listener before the LED detaches.
		blinker.unbind();
		super.detach();
	}

	@Override
	public final void setBlink(boolean isOn) 
	{
		blinkOn= isOn;
		display.invalidate(true, false);
	}
}
