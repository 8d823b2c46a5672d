/*
 * After the header, writes a 16-bit group id, a 4-byte address, a types byte, a 16-bit rate and a
 * 16-bit init-update value, 11 bytes that size() adds to the header size. The constructor defaults
 * are types 5, rate 0 and init update 1, and toString shows them after the header's destination.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;

//Subscribe all
public final class SubscribePacket extends Packet {
    public int groupId;
    public int address;
    public byte types;
    public int rateMs;
    public int initUpdate;

    public SubscribePacket() {
        types = 0x5;
        rateMs = 0; //0ms interval
        initUpdate = 1;
    }

    @Override
    public PacketBuffer serialize() {
        // Sets header.capacity through size(); the header is then serialized again after the
        // sequence becomes 0x113.
        super.serialize();
        header.sequence = 0x113;
        PacketBuffer buf = header.serialize();

        buf.writeShort(groupId);
        buf.writeInt(address);
        buf.writeByte(types);
        buf.writeShort(rateMs);
        buf.writeShort(initUpdate);

        return buf;
    }

    @Override
    public void deserialize(PacketBuffer buf) {
        super.deserialize(buf);

        groupId = buf.readUnsignedShort();
        address = buf.readInt();
        types = buf.readByte();
        rateMs = buf.readUnsignedShort();
        initUpdate = buf.readUnsignedShort();
    }

    @Override
    public int size() {
        // Matches the five writes: 2+4+1+2+2 = 11 bytes.
        return super.size() + 2 + 4 + 1 + 2 + 2;
    }

    @Override
    public String toString() {
        return header.toString() + "| Subscribe all " + groupId + "-" + PacketHeader.formatIp(address) +
                "\tRate: " + rateMs + "ms\t" + (initUpdate == 1 ? " Init Update" : "No update") +
                "\tTypes: " + types;
    }
}
