/*
 * Lists the parameters of the FilterSection slot that EffectProcessor builds for type 49 (E84)
 * through createGainEq. initParams must have created the settings first.
 */
package lorviDex.effects4;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.channel8.ChannelParams;
import lorviDex.eq.FilterSection;
import lorviDex.property.Property;

final class TripleSlot extends EffectProcessor.EffectSlot<FilterSection> {
	TripleSlot(EffectProcessor effectProcessor, ChannelParams channelParams, EffectProcessor.ModuleFactory<FilterSection> filterSectionModuleFactory, String s, String s2, String wingFxEven84eSm) {
		super(channelParams, filterSectionModuleFactory, 3, s, s2, wingFxEven84eSm);
	}

	/**
	 * Eight entries; midQ is passed through IntFloatConverter, and the rest are returned as they
	 * are.
	 */
	@Override
	public final Property<Float>[] getParameters() {
		return new Property[]{
			this.settings.gain,
			this.settings.highPassFreq,
			this.settings.highPassGain,
			this.settings.midFreq,
			this.settings.midGain,
			new IntFloatConverter(this.settings.midQ),
			this.settings.lowPassFreq,
			this.settings.lowPassGain
		};
	}
}
