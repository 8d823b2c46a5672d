package lorviDex.scales;

import lorviDex.params.LogParam;

/**
 * Release from 20 to 4000 ms on a log scale.
 */
public class GateReleaseScale extends LogParam {
	public GateReleaseScale() {
		super("Release", 20.0F, 4000.0F, 130.0F, " ms", 0);
	}
}
