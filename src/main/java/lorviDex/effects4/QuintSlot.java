/*
 * Lists the parameters of the ParametricEq slot that EffectProcessor builds for type 51 (Pulsar)
 * through createSimpleEq. The settings are created in initParams, which must come before
 * getParameters.
 */
package lorviDex.effects4;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.channel8.ChannelParams;
import lorviDex.eq.ParametricEq;
import lorviDex.property.Property;

final class QuintSlot extends EffectProcessor.EffectSlot<ParametricEq> {
	QuintSlot(EffectProcessor effectProcessor, ChannelParams channelParams, EffectProcessor.ModuleFactory<ParametricEq> parametricEqModuleFactory, String s, String s2, String wingFxPulsarSm) {
		super(channelParams, parametricEqModuleFactory, 5, s, s2, wingFxPulsarSm);
	}

	/**
	 * Sixteen entries: the group headed by eqOn comes first, then the group headed by eq5On. Only
	 * eqOn and eq5On are wrapped in FloatChoiceProperty.
	 */
	@Override
	public final Property<Float>[] getParameters() {
		return new Property[]{
			new FloatChoiceProperty<>(this.settings.eqOn),
			this.settings.loBoost,
			this.settings.loAtt,
			this.settings.loFreq,
			this.settings.hiWidth,
			this.settings.hiBoost,
			this.settings.hiFreq,
			this.settings.hiAtt,
			this.settings.hiAttFreq,
			new FloatChoiceProperty<>(this.settings.eq5On),
			this.settings.loMidBoost,
			this.settings.loMidFreq,
			this.settings.midDip,
			this.settings.midFreq,
			this.settings.hiMidBoost,
			this.settings.hiMidFreq
		};
	}
}
