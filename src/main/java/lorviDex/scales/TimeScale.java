package lorviDex.scales;

import lorviDex.params.LogParam;

/**
 * Time from 1 to 4000 ms on a log scale, named by the caller.
 */
public class TimeScale extends LogParam {
	public TimeScale(String name) {
		super(name, 1.0F, 4000.0F, 130.0F, " ms", 0);
	}
}
