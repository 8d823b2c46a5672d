/*
 * After the header come a 16-bit session id, a type byte, a 16-bit length and that many address
 * bytes, then a 4-byte timestamp, a 16-bit mode, a level byte, a 48-bit uid, a ttl byte and three
 * 32-bit ints. size() reports a fixed 47-byte body, which fits the 16-byte address that
 * setMacAddress builds.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;

public final class SessionPacket extends Packet {
    public int sessionId;
    public byte type = 0x1;
    public int dataLength = 16;

    public byte[] macAddress;
    public long timestamp;
    public int mode;
    public byte level = 1;

    public long uid;
    public byte ttl;

    public int seed;

    public int nonce;
    public int salt;

    public SessionPacket() {
    }

    @Override
    public PacketBuffer serialize() {
        // Called for its side effect of setting header.capacity from size(); its buffer goes
        // unused, and the header is serialized again once the sequence is 0.
        super.serialize();

        header.sequence = 0;
        PacketBuffer buf = header.serialize();

        buf.writeShort(sessionId);
        buf.writeByte(type);
        buf.writeShort(dataLength);
        buf.writeBytes(macAddress);

        buf.writeLowInt(timestamp);
        buf.writeShort(mode);
        buf.writeByte(level);

        buf.writeLong48(uid);
        buf.writeByte(ttl);

        buf.writeInt(seed);
        buf.writeInt(nonce);
        buf.writeInt(salt);
        return buf;
    }

    @Override
    public void deserialize(PacketBuffer buf) {
        super.deserialize(buf);

        sessionId = buf.readUnsignedShort();
        type = buf.readByte();
        dataLength = buf.readUnsignedShort();
        // The address length is taken from the received data, so a decoded address need not be 16
        // bytes.
        macAddress = buf.readBytes(dataLength);

        timestamp = buf.readUnsignedInt();
        mode = buf.readUnsignedShort();
        level = buf.readByte();
        uid = buf.readLong48();
        ttl = buf.readByte();
        seed = buf.readInt();
        nonce = buf.readInt();
        salt = buf.readInt();
    }

    @Override
    public int size() {
        // 2+1+2+16+4+2+1+6+1+4+4+4 = 47, with a 16-byte address.
        return super.size() + 47;
    }

    /**
     * Copies the first 6 bytes to the end of a 16-byte address and derives the uid from the first 5 bytes.
     */
    public void setMacAddress(byte[] mac) {
        macAddress = new byte[16];
        System.arraycopy(mac, 0, macAddress, 10, 6);

        // startIndex 40 reads six bytes, mac[0] landing in bits 40–47 and mac[5] in bits 0–7, so
        // mac needs at least six bytes.
        uid = PacketBuffer.decodeLong(mac, 0, 40);
    }

    @Override
    public int hashCode() {
        return sessionId + seed;
    }
}
