/*
 * Counterpart of SubscribePacket under sequence 0x0114, carrying only the group id, address and a
 * types byte (default 1), 7 body bytes that size() adds to the header size.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;

public final class UnsubscribePacket extends Packet {
    public int groupId;
    public int address;
    public byte types;

    public UnsubscribePacket() {
        types = 0x01;
    }

    @Override
    public PacketBuffer serialize() {
        // Called to set header.capacity from size(); the header is rewritten after the sequence is
        // set.
        super.serialize();

        header.sequence = 0x0114;
        PacketBuffer buf = header.serialize();

        buf.writeShort(groupId);
        buf.writeInt(address);
        buf.writeByte(types);

        return buf;
    }


    @Override
    public void deserialize(PacketBuffer buf) {
        super.deserialize(buf);

        groupId = buf.readUnsignedShort();
        address = buf.readInt();
        types = buf.readByte();
    }

    @Override
    public int size() {
        return super.size() + 2 + 4 + 1;
    }

    @Override
    public String toString() {
        return header.toString() + "| Unsubscribe all " + groupId + "-" + PacketHeader.formatIp(address);
    }
}
