package lorviDex.messages;

/**
 * A message of a type that carries nothing the client reads, such as the sync marker (type 4)
 * and the answer to a ping (type 5).
 */
public final class MarkerPacket extends Message {
    public MarkerPacket(int type) {
        super(type);
    }
}
