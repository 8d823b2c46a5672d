/*
 * Builds three CompressorEngine bands over one processor, with raw output offsets of 0, 9 and 18.
 * Each band gets a modulation slot from paramSlots, and every slot's owner is a converter to dB.
 * getParameters joins the bands' parameters into one array of 27.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Triple Dynamic EQ with 3 independent compressor bands
public final class TripleDeqEffect extends EffectModuleBase {
	public lorviDex.dynamics2.Compressor.CompressorEngine[] bands;

	public TripleDeqEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		bands = new lorviDex.dynamics2.Compressor.CompressorEngine[3];
		lorviDex.range.Context2 toDbConverter = value -> toDecibels(value);

		// Create 3 compressor bands with different parameter offsets
		for (int i = 0; i < 3; i++) {
			// Band i starts at output offset i * 9, so the three bands take adjacent blocks of
			// nine.
			lorviDex.dynamics2.Compressor.CompressorEngine band = new lorviDex.dynamics2.Compressor.CompressorEngine(processor, processor.context, i * 9, null);
			// i << 1 equals 2i, so processor index 1 gives slots 6, 8 and 10 for the three bands.
			int paramSlot = processor.index * 6 + (i << 1);
			band.modulation = processor.paramSlots[paramSlot];
			// The same converter lambda is shared by all three slots.
			band.modulation.owner = toDbConverter;
			bands[i] = band;
		}
	}

	// Convert linear value to decibels relative to 2048
	private static float toDecibels(float linearValue) {
		// 0 maps to 0 dB and 2048 to about 6.02 dB; -2048 gives negative infinity, and anything
		// lower gives NaN.
		float normalized = linearValue / 2048.0f + 1;
		return (float) (Math.log10(normalized) * 20.0);
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		lorviDex.property.Property[] allParams = new lorviDex.property.Property[27];
		for (int i = 0; i < 3; i++) {
			// Copies exactly nine parameters from each band into its own block, so each band's
			// getParameters must return at least nine or arraycopy throws.
			System.arraycopy(bands[i].getParameters(), 0, allParams, i * 9, 9);
		}
		return allParams;
	}

	@Override
	public final String getName() {
		return "Triple DEQ";
	}

	@Override
	public final String getCategory() {
		return "Dynamics";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_deq_sm";
	}
}
