/*
 * Builds the eight slots of a room rack. Each slot gets a null-initialised channel-source property
 * and a RoomModule, and all modules share one array of 88 meter values. Each slot also gets four
 * peak meters: two new ones, then the input and output buses of the matching FX-return channel.
 * createChannel and createModule later index these arrays by slot.
 */
package lorviDex.room;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.property2.PeakFloatValue;
import lorviDex.bank.BankChannel;

public final class RoomManager extends EffectRack<RoomModule> {
	
	public final ProcessContext<?> host;

	public RoomManager(ProcessContext<?> host){
		this.host=host;
		// This one array is passed to every RoomModule, so all slots share the same meter values.
		values=new FloatValue[88];
		for(int i = 0; i < values.length; i++)
			values[i] = new FloatValue();
		slots=new Property[8];
		modules=new RoomModule[slots.length];
		for(int i = 0; i < slots.length; i++){
			slots[i]=BaseProperty.of(null);
			modules[i]=new RoomModule(slots[i], i, host, values);
		}
		peaks=new PeakFloatValue[8*4];
		ChannelRange cr=host.layout.fxReturns;
		for(int i = 0; i < slots.length; i++){
			// Slot i's peaks start at 4i; for example, slot 3 uses 12 to 15.
			int z=i<<2;
			peaks[z]=new PeakFloatValue();
			peaks[z+1]=new PeakFloatValue();
			// The FX-return range must hold eight channels from cr.offset for these lookups to
			// stay inside host.channels.
			Channel ch=host.channels[cr.offset+i];
			peaks[z+2]=ch.inputBus;
			peaks[z+3]=ch.outputBus;
		}
	}
	
	@Override
	public final BankChannel createChannel(int idx, ProcessContext<?> ctx){
		BankChannel r=new BankChannel(idx, this);
		// Uses the same 4-per-slot layout as the constructor, so idx must be 0 to 7.
		int z=idx<<2;
		r.firstPeak=peaks[z++];
		r.secondPeak=peaks[z++];
		r.thirdPeak=peaks[z++];
		r.fourthPeak=peaks[z++];
		return r;
	}
	
	@Override
	public final ChannelSource createModule(int sel, int algo){
		return modules[sel].createModule(algo);
	}

}
