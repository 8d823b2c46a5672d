/*
 * Callback that receives each fully decoded packet of a recognised type.
 */
package lorviDex.stream;

import lorviDex.packets.Packet;

public interface FrameHandler {
    public void handle(Packet packet);
}
