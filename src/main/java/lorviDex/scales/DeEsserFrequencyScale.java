package lorviDex.scales;

import lorviDex.params.FrequencyParam;

/**
 * Frequency the de-esser listens at, from 2 to 16 kHz on a log scale.
 */
public class DeEsserFrequencyScale extends FrequencyParam {
	public DeEsserFrequencyScale() {
		super("Freq", 2000.0F, 16000.0F);
	}
}
