package lorviDex.rangeset;

import lorviDex.range.ParameterRange;
import lorviDex.range.RatioRange;

/**
 * The ranges a mode-switched parameter chooses between.
 */
public class RangeSet {
	public ParameterRange standardRange;
	public ParameterRange alternateRange;
	public ParameterRange standardRatios;
	public RatioRange ratiosForMode4;
	public RatioRange ratiosForMode5;
}
