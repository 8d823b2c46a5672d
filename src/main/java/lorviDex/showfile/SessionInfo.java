package lorviDex.showfile;

/**
 * The answer to the tag-4 request: the device's firmware version, major in the second lowest byte
 * and minor in the lowest byte of the first word.
 */
public final class SessionInfo {
    public final int size;

    public SessionInfo(Packet packet) {
        this.size = packet.payload.length >= 4 ? packet.firstWord() : 0;
    }
}
