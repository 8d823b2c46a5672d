package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Type 7: a change of a channel's name or colour, carried by its payload; both ways.
 */
public final class ChannelUpdate extends OutgoingPacket {
    /**
     * What one channel update carries: its kind, the channel group and channel, then its data.
     */
    public abstract static class Payload {
        public byte group;
        public int channel;

        protected abstract int kind();

        protected abstract int size();

        protected abstract void write(PacketBuffer out);

        protected abstract void read(PacketBuffer in);
    }

    public Payload payload;

    public ChannelUpdate() {
        super(7);
    }

    @Override
    protected int payloadSize() {
        return 4 + payload.size();
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeByte((byte) payload.kind());
        out.writeByte(payload.group);
        out.writeShort(payload.channel);
        payload.write(out);
    }

    @Override
    public void read(PacketBuffer in) {
        final byte kind = in.readByte();
        payload = kind == 0 ? new NamePayload() : new ColorPayload();
        payload.group = in.readByte();
        payload.channel = in.readUnsignedShort();
        payload.read(in);
    }
}
