package lorviDex.scale;

import lorviDex.params.LogParam;
import lorviDex.text.StringCodec;

/**
 * A reverb decay time in whole milliseconds on a logarithmic scale.
 */
public class DecayScale extends LogParam {
	public DecayScale(int min, int max) {
		super("Decay", min, max, 100, " ms", 0);
	}

	@Override
	public String formatValue(float normalized) {
		return StringCodec.format(Math.round(lookup(normalized)), 0, false);
	}
}
