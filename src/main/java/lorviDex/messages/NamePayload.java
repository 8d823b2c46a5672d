package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

import java.nio.charset.StandardCharsets;

/**
 * Kind 0: the channel name as UTF-8 after its length byte.
 */
public final class NamePayload extends ChannelUpdate.Payload {
    public String name;

    private byte[] bytes() {
        byte[] b = name.getBytes(StandardCharsets.UTF_8);
        if (b.length > 255) {
            byte[] cut = new byte[255];
            System.arraycopy(b, 0, cut, 0, 255);
            return cut;
        }
        return b;
    }

    @Override
    protected int kind() {
        return 0;
    }

    @Override
    protected int size() {
        return 1 + bytes().length;
    }

    @Override
    protected void write(PacketBuffer out) {
        byte[] b = bytes();
        out.writeByte((byte) b.length);
        out.writeBytes(b);
    }

    @Override
    protected void read(PacketBuffer in) {
        name = new String(in.readBytes(in.readByte() & 0xFF), StandardCharsets.UTF_8);
    }
}
