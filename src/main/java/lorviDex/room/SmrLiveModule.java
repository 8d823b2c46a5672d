/*
 * SmrEmtReverb named "SMR live"; RoomModule creates it for algorithm 3.
 */
package lorviDex.room;

import lorviDex.effects3.SmrEmtReverb;

final class SmrLiveModule extends SmrEmtReverb {
	
	private final RoomModule ef;
	
	SmrLiveModule(RoomModule ef, RoomModule ctx){
		super(ctx);
		this.ef=ef;
	}

	@Override
	public final String getName(){
		return "SMR live";
	}
}
