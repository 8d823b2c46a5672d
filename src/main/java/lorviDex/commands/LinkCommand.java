package lorviDex.commands;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.messages.OutgoingPacket;

/**
 * Type 45: links or unlinks a channel pair. first and second are the channel numbers of the pair,
 * enabled whether it is linked, and mode which parts of the channels the link covers.
 */
public final class LinkCommand extends OutgoingPacket {
    public byte first;
    public byte second;
    public boolean enabled;
    public int mode;

    public LinkCommand() {
        super(45);
    }

    @Override
    protected int payloadSize() {
        return 7;
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeByte(first);
        out.writeByte(second);
        out.writeByte((byte) (enabled ? 1 : 0));
        out.writeInt(mode);
    }

    /**
     * The command, ready to be sent.
     */
    public LinkCommand encode() {
        return this;
    }

    public byte[] toBytes() {
        return serialize().getData();
    }
}
