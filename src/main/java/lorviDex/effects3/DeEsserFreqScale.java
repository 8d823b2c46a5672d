/*
 * Frequency scale from 3000 to 8000, labelled "Freq", which DeEsserModule uses for its frequency
 * parameter.
 */
package lorviDex.effects3;

import lorviDex.params.FrequencyParam;

final class DeEsserFreqScale extends FrequencyParam {

	private final DeEsserModule parent;

	public DeEsserFreqScale(DeEsserModule parent) {
		super(3000, 8000);
		this.parent = parent;
	}

	@Override
	public final String getLabel() {
		return "Freq";
	}
}
