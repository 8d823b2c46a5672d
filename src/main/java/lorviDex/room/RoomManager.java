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
import lorviDex.strip.EffectStrip;

public final class RoomManager extends EffectRack<RoomModule> {
	
	public final ProcessContext<?> host;

	public RoomManager(ProcessContext<?> host){
		this.host=host;
		// One array of 88 values is shared by all 8 modules.
		floats=new FloatValue[88];
		for(int i = 0; i < floats.length; i++)
			floats[i] = new FloatValue();
		selectors=new Property[8];
		modules=new RoomModule[selectors.length];
		for(int i = 0; i < selectors.length; i++){
			selectors[i]=BaseProperty.of((Object)null);
			modules[i]=new RoomModule(selectors[i], i, host, floats);
		}
		// Four meters per slot at slot * 4: two peak meters owned here, then the effect channel's
		// input and output bus; e.g. slot 2 uses 8..11.
		peaks=new PeakFloatValue[8*4];
		ChannelRange cr=host.channelLayout.effectRange;
		for(int i = 0; i < selectors.length; i++){
			int z=i<<2;
			peaks[z]=new PeakFloatValue();
			peaks[z+1]=new PeakFloatValue();
			// The effect channel range needs at least 8 channels past its offset.
			Channel ch=host.channels[cr.offset+i];
			peaks[z+2]=ch.inputBus;
			peaks[z+3]=ch.outputBus;
		}
	}
	
	@Override
	public final EffectStrip createStrip(int idx, ProcessContext<?> ctx){
		EffectStrip r=new EffectStrip(idx, this);
		// Reads in the order the constructor filled, so idx must be 0..7.
		int z=idx<<2;
		r.leftMeter=peaks[z++];
		r.rightMeter=peaks[z++];
		r.inputMeter=peaks[z++];
		r.outputMeter=peaks[z++];
		return r;
	}
	
	@Override
	public final ChannelSource createModule(int sel, int algo){
		return modules[0].createAlgorithm(algo);
	}

}
