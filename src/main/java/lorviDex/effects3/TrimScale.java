/*
 * Output trim scale from -12 to +12 dB in half-dB steps, stored around 0x8000 in steps of 16.
 * Unlike DynEqGainScale it does not offset by the minimum, so raw 0x8000 means 0 dB.
 */
package lorviDex.effects3;

import lorviDex.range.UnitRange;

final class TrimScale extends UnitRange {
	private final DynEqModule owner;
	
	TrimScale(DynEqModule owner, String suffix){
		super(-12, 12, 1 / 2f, 1, suffix);
		this.owner=owner;
	}

	@Override
	public final float fromNormalized(float raw){
		// Worked example: -3 dB gives -6 half steps, -6 << 4 = -96, and 0x8000 - 96 = 32672.
		return ((int)(lookup(raw)*2) << 4) + 0x8000;
	}

	@Override
	public final float toNormalized(float raw){
		// The shift applies after the subtraction, and arithmetic shift keeps negative values:
		// 32672 gives -96 >> 4 = -6, which is -3 dB.
		return interpolateValue(((int)raw - 0x8000 >> 4) / 2f);
	}

	@Override
	public final String getLabel(){ return "Trim"; }

	/**
	 * The default position is the midpoint, which is 0 dB.
	 */
	@Override
	public final float getDefault(){ return 0.5f; }
}
