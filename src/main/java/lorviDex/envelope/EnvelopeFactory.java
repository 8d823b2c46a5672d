/*
 * Supplies envelope-specific scales to the RangeFactory hooks. Each call builds a new instance.
 * The ratio range and the low range are both RatioScale.
 */
package lorviDex.envelope;

import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.range.RatioRange;
import lorviDex.scales.RangeFactory;

public final class EnvelopeFactory extends RangeFactory {
	
	public EnvelopeFactory(ProcessContext<?> ctx){
		super(ctx);
	}

	@Override
	public final ParameterRange createDelayRange(){
		return new DelayScale();
	}

	@Override
	public final ParameterRange createReleaseRange(){
		return new ReleaseScale();
	}

	@Override
	public final RatioRange createRatioRange(){
		return new RatioScale();
	}

	@Override
	public final ParameterRange createGainRange() {
		// GainControl is handed this factory as its owner.
		return new GainControl(this);
	}

	@Override
	public final ParameterRange createLowRange() {
		return new RatioScale();
	}

}
