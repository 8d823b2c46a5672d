package lorviDex.showfile;

import lorviDex.util.ByteBuf;

import java.io.UnsupportedEncodingException;

/**
 * A device link frame: a head and a payload of big-endian words. Values are sent as a start index
 * and a flags word followed by the values, so the value accessors count from the third word.
 */
public final class Packet {
    public Header header;
    public byte[] payload;

    public static Packet withType(byte tag) {
        Packet packet = new Packet();
        packet.header = new Header();
        packet.header.tag = tag;
        return packet;
    }

    /**
     * A frame with a default head and no payload.
     */
    public static Packet createEmpty() {
        Packet packet = new Packet();
        packet.header = new Header();
        packet.payload = new byte[0];
        return packet;
    }

    /**
     * UTF-8 with a terminating zero, padded with zeros to a whole number of words.
     */
    public static byte[] encodeString(String text) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes("utf-8");
        return ByteUtil.padTo4(bytes, bytes.length + 1);
    }

    public int firstWord() {
        return ByteBuf.BigEndian.readInt(new ByteBuf(payload));
    }

    public int secondWord() {
        ByteBuf buf = new ByteBuf(payload);
        buf.skipRead(4);
        return ByteBuf.BigEndian.readInt(buf);
    }

    /**
     * Number of words after the first two; negative when the payload is shorter than two words.
     */
    public int payloadWords() {
        return payload.length / 4 - 2;
    }

    /**
     * The word at index after the first two words.
     */
    public int wordAt(int index) {
        ByteBuf buf = new ByteBuf(payload);
        buf.skipRead((index + 2) * 4);
        return ByteBuf.BigEndian.readInt(buf);
    }

    /**
     * The frame bytes: the head, and for a non-empty payload the payload and its checksum.
     */
    public WriteBuffer build() {
        if (payload == null || payload.length == 0) {
            header.length = 8;
            return header.toBuffer();
        }
        int padded = (payload.length + 3) & ~3;
        header.length = 12 + padded;
        WriteBuffer buffer = new WriteBuffer(header.length);
        header.writeTo(buffer);
        int start = buffer.getWritePos();
        buffer.writeBytesAdvance(payload, padded);
        buffer.writeInt(Header.checksum(buffer, start, buffer.getWritePos()));
        return buffer;
    }
}
