/*
 * Dynamics effect module whose settings fill seven consecutive slots of the owning bank's
 * parameter array: a band of reduction, frequency and response at offset 0, a second band at
 * offset 3, and a boolean link at slot 6. The band fields stay null until initParams runs, so
 * getParameters must not be called before it. getParameters returns just the six float band
 * properties; the link is reached through its field.
 */
package lorviDex.deesser;

import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class DeEsserDynamics
extends EffectModule {
	public static final class BandSettings {
		public final Property<Float>
		reduction;
		public final Property<Float>
		frequency;
		public final Property<Float>
		response;

		/**
		 * Uses slots idx to idx + 2, so idx + 2 must be a valid index into the bank's params.
		 */
		public BandSettings(final EffectBank chain, final int idx) {
			reduction	= chain.params[idx].floatParam("Reduction", 1.0F, 40.0F, 0.1F, false, "", 1, 0.0F);
			frequency	= chain.params[idx + 1].floatParam(new FrequencyRange());
			response	= chain.params[idx + 2].floatParam("Response");
		}
	}

	public static final class FrequencyRange
	extends FrequencyParam {
		FrequencyRange() {
			super(3000.0F, 8000.0F);
		}

		@Override
		public final String getLabel() {
			return "Freq";
		}
	}
	
	public Property<Boolean>
	linkParam;
	public BandSettings
	deEsserBand, dynamicsBand;
	
	public DeEsserDynamics(final EffectBank chain) {
		super(chain);
	}

	@Override
	public final String getName() {
		return "DeEsser";
	}
	@Override
	public final String getCategory() {
		return "Dynamics";
	}

	@Override
	public final void initParams() {
		deEsserBand		= new BandSettings(this.bank, 0);
		dynamicsBand	= new BandSettings(this.bank, 3);
		linkParam		= this.bank.params[6].boolParam("Link");
	}

	@Override
	public final Property<Float>[] getParameters() {
		return new Property[] {
			deEsserBand.reduction,
			deEsserBand.frequency,
			deEsserBand.response,
			dynamicsBand.reduction,
			dynamicsBand.frequency,
			dynamicsBand.response
		};
	}
}
