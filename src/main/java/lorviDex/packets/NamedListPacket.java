/*
 * After the header, deserialize expects a coded name, a 16-bit item count and, per item, a
 * position byte and a 16-bit id stored in ts. serialize and size() cover the header and name only,
 * so the header capacity matches the bytes written.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.codec2.Coders;

import java.util.ArrayList;
import java.util.List;

/**
 * A name followed by a list of items; only the name is written when serializing.
 */
public final class NamedListPacket extends Packet {
    public String name = "";
    public final List<Item> items = new ArrayList<>();

    @Override
    public PacketBuffer serialize() {
        // Set before super.serialize() because the sequence belongs to the header bytes written
        // there.
        header.sequence = 0x011A;
        PacketBuffer buf = super.serialize();

        Coders.stringCoder.writeString(name, buf);

        return buf;
    }

    @Override
    public void deserialize(PacketBuffer buf) {
        super.deserialize(buf);

        name = Coders.stringCoder.readString(buf);
        // Cleared so deserializing into the same object again does not append to old items.
        items.clear();

        // Each item takes three bytes, so a count of 2 is followed by 6 bytes.
        int len = buf.readUnsignedShort();
        for (int i = 0; i < len; i++) {
            byte pos = buf.readByte();
            int id = buf.readUnsignedShort();
            items.add(new Item(pos, id));
        }
    }

    @Override
    public int size() {
        return super.size() + Coders.stringCoder.encodedSize(name);
    }

    public static final class Item {
        public byte pos;
        public int ts;

        public Item(byte pos, int id) {
            this.pos = pos;
            this.ts = id;
        }
    }
}
