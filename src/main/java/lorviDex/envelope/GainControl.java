/*
 * GainRange labelled "Gain" for the envelope factory; all its conversions come from GainRange.
 */
package lorviDex.envelope;

import lorviDex.params.GainRange;

final class GainControl extends GainRange {

	private final EnvelopeFactory owner;
	
	GainControl(EnvelopeFactory owner){
		this.owner=owner;
	}

	@Override
	public final String getLabel(){
		return "Gain";
	}

}
