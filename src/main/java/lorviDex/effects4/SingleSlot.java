/*
 * Lists the parameters of the MachEq slot that EffectProcessor builds for type 47 (Soul Analogue)
 * through createFullEq, which hands the EQ the processor's ParamContext. The settings exist only
 * after initParams.
 */
package lorviDex.effects4;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.channel8.ChannelParams;
import lorviDex.eq.MachEq;
import lorviDex.property.Property;

final class SingleSlot extends EffectProcessor.EffectSlot<MachEq>
{

	SingleSlot(EffectProcessor effectProcessor, ChannelParams channelParams, EffectProcessor.ModuleFactory<MachEq> machEqModuleFactory, String s, String s2, String wingFxSoulEqSm) {
		super(channelParams, machEqModuleFactory, 1, s, s2, wingFxSoulEqSm);
	}

	/**
	 * Twelve entries grouped low, low-mid, high-mid and high. Only lowMidFx3 and highMidFx3 are
	 * wrapped in FloatChoiceProperty.
	 */
	@Override
	public final Property<Float>[] getParameters() {
		return new Property[]{
			this.settings.lowBand,
			this.settings.lowGain,
			this.settings.lowMidBand,
			new FloatChoiceProperty<>(this.settings.lowMidFx3),
			this.settings.lowMidQ,
			this.settings.lowMidGain,
			this.settings.highMidBand,
			new FloatChoiceProperty<>(this.settings.highMidFx3),
			this.settings.highMidQ,
			this.settings.highMidGain,
			this.settings.highBand,
			this.settings.highGain
		};
	}
}
