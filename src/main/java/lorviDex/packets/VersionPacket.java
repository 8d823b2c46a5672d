/*
 * Writes the header with sequence 0x0008 followed by two 16-bit values, major then minor, with
 * minor defaulting to 303; size() adds their 4 bytes.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;

public final class VersionPacket extends Packet {
    public int majorVersion;
    public int minorVersion = 303;

    public VersionPacket() {
    }

    @Override
    public PacketBuffer serialize() {
        super.serialize();

        header.sequence = 0x0008;
        PacketBuffer buf = header.serialize();

        buf.writeShort(majorVersion);
        buf.writeShort(minorVersion);

        return buf;
    }

    @Override
    public void deserialize(PacketBuffer buf) {
        super.deserialize(buf);

        majorVersion = buf.readUnsignedShort();
        minorVersion = buf.readUnsignedShort();
    }

    @Override
    public int size() {
        return super.size() + 2 + 2;
    }
}
