package lorviDex.blink;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

/**
 * Blinks an LED based on a parameter (bound to the BlinkSink.)
 */
public final class TapDelayBlinker implements ChangeListener, Runnable
{
	public BlinkSink sink;
	Property<Float> param;
	ParameterRange unit;
	/**
	 * Stays at 500 ms until updateDelay sets a value.
	 */
	private int delayMs= 500;
	private Thread thread;
	private boolean restartFlag= false;
	private boolean running= true;

	// Property listener callback
	@Override
	public final void dataChanged( Object data, Object source ) 
	{
		Float newValue= (Float) data;
		
		// Null values leave the current delay unchanged.
		if( newValue != null )
			updateDelay( newValue );
	}

	public final void bind(Property<Float> param) 
	{
		this.param= param;
		// With a null parameter nothing is listened to or started.
		if( param == null )
			return;
		
		unit= param.getConverter();
		
		// make sure we listen to the parameter binding...when the value changes, we will adjust the delay.
		param.addListener(this);
		
		if( unit.isTimeScale() )
		{
			// The thread must exist first, because updateDelay returns early when it does not.
			startThread(); 
			// when it's newly created, need to set the delay based on current parameter value
			updateDelay( param.getValue() );
		}
		else
			stopThread();
	}

	public final void unbind() 
	{
		stopThread();
		
		// unbind listeners
		if( param != null )
			param.removeListener(this);
	}

	private void startThread() 
	{
		// At most one blink thread exists at a time.
		if( thread == null )
		{
			running= true;
			thread= new Thread(this, "TapDelayBlink");
			thread.start();
		}
	}
	
	private void stopThread() 
	{
		if( thread != null )
		{
			// The flag is cleared before the interrupt, so the loop ends once the sleep is woken.
			running= false;
			thread.interrupt();
			thread= null;
		}
	}
	
	/**
	 * Re-calculates the blink delay from the parameter value
	 */
	private void updateDelay(float value) 
	{
		// No thread means the parameter is not a delay parameter, so there is nothing to blink.
		if( thread == null ) return;

		float ex= unit.toNormalized(value);
		// Both 0.25 s and 4 Hz give 250 ms.
		float con= unit.lookup(ex);
		
		// convert to milliseconds
		if( " s".equals(unit.getSuffix()) )
			con= Math.round( 1000 * con );
		else
		if( " Hz".equals(unit.getSuffix()) )
			con= Math.round( 1000 * (1 / con) );
			
		delayMs= Math.round(con);

		// wake the thread so it picks up the new delay
		restartFlag= true;
		// The flag is set first, so the caught interrupt counts as a restart rather than a stop.
		thread.interrupt();
	}
	
	// blink loop, runs on a thread of its own
	@Override
	public final void run() 
	{
		while( running )
		{
			try
			{
				// delays under 100 ms are not blinked
				if( delayMs < 100 )
				{
					// A short delay is polled every 400 ms, so a later change is picked up.
					Thread.sleep(400);
					continue;
				}
				
				long then= System.currentTimeMillis();
				sink.setBlink(true);
				// The LED stays lit for 60 ms of each period.
				Thread.sleep(60);
				sink.setBlink(false);
				
				// Elapsed time is subtracted to keep the period at delayMs. For example, a 500 ms
				// delay with 62 ms elapsed waits 438 ms.
				long wait= delayMs - (System.currentTimeMillis() - then);
				
				if( wait > 0 )
					Thread.sleep(wait);
				
			}
			catch (InterruptedException e) 
			{
				// an interrupt from updateDelay restarts the cycle, any other one ends the thread
				if( restartFlag )
					restartFlag= false;
				else
					break;
			}
		}
	}
	
}
