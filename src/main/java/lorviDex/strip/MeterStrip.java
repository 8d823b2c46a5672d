package lorviDex.strip;

import lorviDex.meter2.ScaleTicks;
import lorviDex.process.ProcessContext;
import lorviDex.property2.PeakFloatValue;
import lorviDex.screen.Navigator;

/**
 * One level meter with its peak, on the console's meter scale (a strip of meters.MetersModule).
 */
public final class MeterStrip extends ScaleTicks {
	public MeterStrip(Navigator navigator, PeakFloatValue meter, ProcessContext<?> context) {
		super(navigator, context);
		setSignal(meter);
	}
}
