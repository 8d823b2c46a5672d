/*
 * SmrEmtReverb named "SMR Room"; RoomModule creates it for algorithm 5.
 */
package lorviDex.room;

import lorviDex.effects3.SmrEmtReverb;

final class SmrRoomModule extends SmrEmtReverb {
	
	private final RoomModule ef;
	
	SmrRoomModule(RoomModule ef, RoomModule ctx){
		super(ctx);
		this.ef=ef;
	}

	@Override
	public final String getName(){
		return "SMR Room";
	}
}
