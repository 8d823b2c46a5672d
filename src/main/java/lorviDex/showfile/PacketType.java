package lorviDex.showfile;

/**
 * The answer to the tag-3 request: the device model number in the first word.
 */
public final class PacketType {
    public final byte model;

    public PacketType(Packet packet) {
        this.model = (byte) (packet.payload.length >= 4 ? packet.firstWord() : 0);
    }
}
