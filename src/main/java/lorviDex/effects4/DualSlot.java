/*
 * Exposes the parameters of an EqSection-backed effect slot, which EffectProcessor builds for type
 * 48 (E88) with EqSection::new. The base EffectSlot creates the settings in initParams, and that
 * call must come before getParameters reads them.
 */
package lorviDex.effects4;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.channel8.ChannelParams;
import lorviDex.eq.EqSection;
import lorviDex.property.Property;

final class DualSlot extends EffectProcessor.EffectSlot<EqSection>
{
	DualSlot(EffectProcessor effectProcessor, ChannelParams channelParams, EffectProcessor.ModuleFactory<EqSection> eqSectionModuleFactory, String s, String s2, String wingFxEven88eSm) {
		super(channelParams, eqSectionModuleFactory, 2, s, s2, wingFxEven88eSm);
	}

	/**
	 * Returns fourteen properties in a fixed order. Only lowFilterType, lowShape, highQ and
	 * highShelf are wrapped in FloatChoiceProperty; the rest are returned as they are.
	 */
	@Override
	public final Property<Float>[] getParameters() {
		return new Property[]{
			this.settings.lowFreq,
			this.settings.lowGain,
			new FloatChoiceProperty<>(this.settings.lowFilterType),
			new FloatChoiceProperty<>(this.settings.lowShape),
			this.settings.lowMidFreq,
			this.settings.lowMidGain,
			this.settings.lowMidQ,
			this.settings.highMidFreq,
			this.settings.highMidGain,
			this.settings.highMidQ,
			this.settings.highFreq,
			this.settings.highGain,
			new FloatChoiceProperty<>(this.settings.highQ),
			new FloatChoiceProperty<>(this.settings.highShelf)
		};
	}
};
