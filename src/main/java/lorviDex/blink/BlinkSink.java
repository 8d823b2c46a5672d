package lorviDex.blink;

/**
 * Interface to the object being blinked.
 *
 */
public interface BlinkSink 
{
	/**
	 * Called from the blink thread, once on and once off per cycle.
	 */
	void setBlink(boolean isOn);
}
