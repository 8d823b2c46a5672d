/*
 * Owns eight EffectChain instances, one per slot, all handed one shared 64-entry value array, plus
 * a 32-entry peak-meter array holding four meters per channel. The constructor overwrites some of
 * the freshly created meters with buses of the context's fx return and fx send channels.
 * createChannel gives each BankChannel its slice of both arrays, and createModule passes effect
 * selection to that channel's chain.
 */
package lorviDex.effects;

import lorviDex.bank.BankChannel;
import lorviDex.channel2.ChannelRange;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.property2.PeakFloatValue;
import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleInfo;

public final class EffectChainBank
extends EffectRack<EffectChain> {
	public EffectChainBank(final ProcessContext<?> r) {
		super();
		peaks	= new PeakFloatValue[8 * 4];
		for (int i = 0; i < peaks.length; i++) {
			peaks[i] = new PeakFloatValue();
		}
		values = new FloatValue[8 * 8];
		for (int i = 0; i < values.length; i++) {
			values[i] = new FloatValue();
		}
		slots	= new Property[8];
		modules		= new EffectChain[slots.length];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = BaseProperty.of(null);
			modules[i] = new EffectChain(slots[i], i, r, values);
		}
		final ChannelRange mr = r.layout.fxReturns;
		
		// Return i fills meters 4i+2 and 4i+3, so return 1 fills 6 and 7; more than eight returns
		// or sends would index past the array.
		for (int i = 0; i < mr.count; i++) {
			peaks[(i << 2) + 2] = r.channels[mr.offset + i].inputBus;
			peaks[(i << 2) + 3] = r.channels[mr.offset + i].sendBus;
		}
		final ChannelRange auxh	= r.layout.fxSends;
		
		for (int i = 0; i < auxh.count; i++) {
			peaks[i << 2] = r.channels[auxh.offset + i].sendBus;
		}
	}

	public final ModuleInfo[] getLinks(final int channelIndex) {
		return new ModuleInfo[0];
	}

	@Override
	public final BankChannel createChannel(final int channelIndex, final ProcessContext<?> r) {
		final BankChannel	source	= new BankChannel(channelIndex, this);
		// Channel 3 gets meters 12 to 15 and value offset 24, at eight values per channel.
		final int			cpb		= channelIndex << 2;
		
		source.values		= values;
		source.valueOffset	= channelIndex << 3;
		source.firstPeak	= peaks[cpb];
		source.secondPeak	= peaks[cpb + 1];
		source.thirdPeak	= peaks[cpb + 2];
		source.fourthPeak	= peaks[cpb + 3];
		return source;
	}
	@Override
	public final ChannelSource createModule(final int channelIndex, final int effectIndex) {
		return this.modules[channelIndex].createModule(effectIndex);
	}
}
