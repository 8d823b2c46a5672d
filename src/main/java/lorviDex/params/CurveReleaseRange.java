package lorviDex.params;

/**
 * Release from 20 to 4000 ms on a log scale.
 */
public class CurveReleaseRange extends LogParam {
	public CurveReleaseRange() {
		super("Release", 20.0F, 4000.0F, 130.0F, " ms", 0);
	}
}
