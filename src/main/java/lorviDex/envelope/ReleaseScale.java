/*
 * Release scale from 20 to 2000 with two mappings. interpolateValue and lookup map natural values
 * to 0..1 on a base-10 log axis. toNormalized and fromNormalized map linearly between the
 * FrequencyCodec encodings of 20 and 2000.
 */
package lorviDex.envelope;

import lorviDex.range.ParameterRange;
import lorviDex.scales.FrequencyCodec;
import lorviDex.text.StringCodec;

final class ReleaseScale extends ParameterRange {
	
	private static final double logMax = Math.log10(2000);
	private static final double logMin = Math.log10(20);
	private static final double logSpan = logMax - logMin;
	
	private static final int minRaw = FrequencyCodec.encode(20);
	private static final int maxRaw = FrequencyCodec.encode(2000);
	private static final int rawSpan = maxRaw - minRaw;
	
	public ReleaseScale(){
		// The base range step is 1/100.
		super(1/100f);
	}

	@Override
	public final float toNormalized(float val){
		// There is no clamping: raw values outside minRaw..maxRaw give results outside 0..1.
		return (val-minRaw)/rawSpan;
	}

	@Override
	public final float fromNormalized(float dat){
		return dat*rawSpan+minRaw;
	}

	@Override
	public final float interpolateValue(float raw){
		// logSpan is 2, so 200 gives (log10 200 - log10 20) / 2 = 0.5. Zero gives negative
		// infinity, and negative input gives NaN.
		return (float)((Math.log10(raw)-logMin)/logSpan);
	}

	@Override
	public final float lookup(float scaled){
		// Inverse of interpolateValue: 0.5 gives 10^(1 + log10 20) = 200.
		return (float)Math.pow(10,scaled*logSpan+logMin);
	}

	@Override
	public final String format(float v) {
		return StringCodec.format(lookup(v));
	}

	@Override
	public final String formatValue(float v) {
		return StringCodec.format(lookup(v), 0, false);
	}

	@Override
	public final String getLabel(){
		return "Release";
	}
}
