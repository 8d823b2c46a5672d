/*
 * Holds a packet's header fields and writes or reads them as 25 big-endian bytes: version, header
 * size, capacity (4), source and destination (6 each), sequence, flags, channel and priority,
 * optionally followed by a 2-byte payload. Source and destination each pack a 16-bit port above a
 * 32-bit address. deserialize reads only the fixed part, and readPayload then consumes any bytes
 * the header size declares beyond 25.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;

public final class PacketHeader {
    public byte protocolVersion = 0x2;
    protected byte headerSize = 5 * 5;
    public long capacity;
    public long source;
    public long destination;
    public int sequence;
    public int flags;
    public byte channel = 0x5;
    public int priority = 0x0;

    private byte[] payload;

    public PacketHeader() {
    }

    /**
     * Get destination port
     *
     * @return destination port
     */
    public int getDestPort() {
        // Bits 32–47 of the 48-bit value; 0x12340A000001 gives port 0x1234.
        return (int) (destination >> 32);
    }

    /**
     * Set destination port
     *
     * @param port destination port
     */
    public void setDestPort(int port) {
        // The port is cut to 16 bits and placed above the address, whose low 32 bits stay; port 80
        // over address 0x0A000001 yields 0x00500A000001.
        destination = ((long) (port & 0xffff) << 32) | (destination & 0xffffffffL);
    }

    public void setDestAddress(int address) {
        destination = combineLow(destination, address);
    }

    public void setSourcePort(int port) {
        source = ((long) (port & 0xffff) << 32) | (source & 0xffffffffL);
    }

    private static long combineLow(long value, int low) {
        // Keeps the port in bits 32–47 of value and replaces the low 32 bits; masking low stops a
        // negative int's sign extension from overwriting the port.
        return (value & 0xffff00000000L) | (low & 0xffffffffL);
    }

    public boolean isFlagSet() {
        return (flags & 0x4) != 0;
    }

    public void setPayloadValue(int i) {
        // The two payload bytes make getSize() return 27 and set flag 0x100.
        payload = new byte[2];
        PacketBuffer.encodeShort(payload, 0, i);

        flags |= 0x100;
    }

    public void setFlagDone() {
        flags |= 0x20;
    }

    public int getSize() {
        return payload != null ? 5 * 5 + payload.length : 5 * 5;
    }

    public PacketBuffer serialize() {
        // Sized from capacity, which Packet.serialize sets to the whole packet size before calling
        // here, so subclasses can append their body to the returned buffer.
        PacketBuffer buf = new PacketBuffer((int) capacity);
        buf.writeByte(protocolVersion);
        // 25 without a payload, 27 after setPayloadValue.
        buf.writeByte((byte) getSize());

        buf.writeLowInt(capacity);

        buf.writeLong48(source);
        buf.writeLong48(destination);

        buf.writeShort(sequence);
        buf.writeShort(flags);
        buf.writeByte(channel);
        buf.writeShort(priority);
        if (payload != null) {
            buf.writeBytes(payload);
        }

        return buf;
    }

    public void deserialize(PacketBuffer buf) {
        protocolVersion = buf.readByte();
        headerSize = buf.readByte();
        capacity = buf.readUnsignedInt();
        source = buf.readLong48();
        destination = buf.readLong48();
        sequence = buf.readUnsignedShort();
        flags = buf.readUnsignedShort();
        channel = buf.readByte();
        priority = buf.readUnsignedShort();
    }

    /**
     * Must run after deserialize, which sets headerSize; a declared size of 27 reads the 2 extra
     * bytes into payload.
     */
    public void readPayload(PacketBuffer buf) {
        //seek past extra header if necessary
        if (headerSize > 5 * 5)
            payload = buf.readBytes(headerSize - 5 * 5);
    }

    /**
     * Formats a packet header for logging.
     */
    @Override
    public String toString() {
        // Casting to int keeps the low 32 bits, the address part of destination.
        return "Dest: " + getDestPort() + "-" + formatIp((int) destination);
    }

    public static String formatIp(int u32bitIp) {
        // The top octet uses >>> so it stays within 0–255 for negative ints; 0xC0A80001 prints
        // 192.168.0.1.
        return (u32bitIp >>> 24) + "." +
                ((u32bitIp >> 16) & 255) + "." +
                ((u32bitIp >> 8) & 255) + "." +
                (u32bitIp & 255);
    }
}
