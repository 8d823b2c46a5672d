/*
 * Lists the parameters of the SubAirSection slot that EffectProcessor builds for type 52 (Mach 4)
 * through createBasicEq. The list is valid once initParams has created the settings.
 */
package lorviDex.effects4;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.channel8.ChannelParams;
import lorviDex.eq.SubAirSection;
import lorviDex.property.Property;

final class SextSlot extends EffectProcessor.EffectSlot<SubAirSection>
{
	SextSlot(EffectProcessor effectProcessor, ChannelParams channelParams, EffectProcessor.ModuleFactory<SubAirSection> subAirSectionModuleFactory, String s, String s2, String wingFxMachEqSm) {
		super(channelParams, subAirSectionModuleFactory, 6, s, s2, wingFxMachEqSm);
	}

	/**
	 * Nine entries in a fixed order; only airAuto is wrapped in FloatChoiceProperty.
	 */
	@Override
	public final Property<Float>[] getParameters() {
		return new Property[]{
			this.settings.mix,
			this.settings.subGain,
			this.settings.gain40,
			this.settings.gain160,
			this.settings.gain650,
			this.settings.gain2k5,
			this.settings.airGain,
			this.settings.airFreq,
			new FloatChoiceProperty<>(this.settings.airAuto)
		};
	}
}
