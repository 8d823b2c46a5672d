/*
 * Delay scale over base range 0 to 32764 whose raw value is 96 times the shown milliseconds.
 * toNormalized and fromNormalized call the base conversions directly. The overridden
 * interpolateValue and lookup apply the factor of 96, so a raw 960 reads as 10 ms.
 */
package lorviDex.envelope;

import lorviDex.range.UnitRange;
import lorviDex.text.StringCodec;

public final class DelayScale extends UnitRange {
	
	public DelayScale() {
		super(0, 32764f, 1f, 0, " ms");
	}

	@Override
	public final float toNormalized(float val){
		// Calls super so the raw count is not multiplied by 96 a second time.
		return super.interpolateValue(val);
	}

	@Override
	public final float fromNormalized(float raw){
		return super.lookup(raw);
	}

	@Override
	public final float interpolateValue(float val){
		// Rounds to whole raw counts, so milliseconds snap to multiples of 1/96.
		return super.interpolateValue(Math.round(96 * val));
	}

	@Override
	public final float lookup(float nat){
		return super.lookup(nat) / 96;
	}

	@Override
	public final String formatValue(float nat){
		// Two decimals are shown because dividing by 96 leaves fractional milliseconds.
		return StringCodec.format(lookup(nat), 2, false);
	}

	@Override
	public final String getLabel(){
		return "Delay";
	}
}
