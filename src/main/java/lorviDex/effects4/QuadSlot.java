/*
 * Lists the parameters of the shelf-type EQ slot that EffectProcessor builds for type 50 (F110)
 * from ShelfEqSection::new. The settings exist only after initParams, so getParameters must not
 * run before it.
 */
package lorviDex.effects4;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.channel8.ChannelParams;
import lorviDex.eq.ShelfEqSection;
import lorviDex.property.Property;

final class QuadSlot extends EffectProcessor.EffectSlot<ShelfEqSection> {

	QuadSlot(EffectProcessor effectProcessor, ChannelParams channelParams, EffectProcessor.ModuleFactory<ShelfEqSection> shelfEqSectionModuleFactory, String s, String s2, String wingFxSoulEqSm) {
		super(channelParams, shelfEqSectionModuleFactory, 4, s, s2, wingFxSoulEqSm);
	}

	/**
	 * Fifteen entries in a fixed order. Only enabled, lowX3, highX3 and shelf are wrapped in
	 * FloatChoiceProperty.
	 */
	@Override
	public final Property<Float>[] getParameters() {
		return new Property[]{
			new FloatChoiceProperty<>(this.settings.enabled),
			this.settings.lowFreq,
			this.settings.lowGain,
			this.settings.lowQ,
			new FloatChoiceProperty<>(this.settings.lowX3),
			this.settings.highFreq,
			this.settings.highGain,
			this.settings.highQ,
			new FloatChoiceProperty<>(this.settings.highX3),
			new FloatChoiceProperty<>(this.settings.shelf),
			this.settings.lowShelfFreq,
			this.settings.lowShelfGain,
			this.settings.highShelfFreq,
			this.settings.highShelfGain,
			this.settings.airGain
			};
	}
}
