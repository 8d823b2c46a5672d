package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Kind 1: the channel colour as a 24-bit RGB int.
 */
public final class ColorPayload extends ChannelUpdate.Payload {
    public int color;

    @Override
    protected int kind() {
        return 1;
    }

    @Override
    protected int size() {
        return 4;
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeInt(color);
    }

    @Override
    protected void read(PacketBuffer in) {
        color = in.readInt();
    }
}
