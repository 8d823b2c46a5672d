/*
 * Vibrato reuses the tremolo layout of four controls at slots 240 to 243 and changes only the
 * name.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;

public final class VibratoModulation extends TremoloModulation {

	public VibratoModulation(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	@Override
	public final void initParams() {
		this.addParams(240);
	}

	@Override
	public final String getName() {
		return "Vibrato";
	}
}
