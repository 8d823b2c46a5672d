/*
 * Carries a count-prefixed list of parameters after the header: a 16-bit count, then for each
 * parameter its 16-bit id and, when a coder is attached, the coder's type byte followed by the
 * coder's encoding of the value. size() sums the same pieces, so the capacity written into the
 * header matches what serialize produces. deserialize always expects the type byte and value.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.codec2.Coder;
import lorviDex.codec2.Coders;

import java.util.ArrayList;
import java.util.List;

/**
 * Packet carrying a list of typed parameters
 */
public final class ParametersPacket extends Packet {
    public final List<Parameter> parameters = new ArrayList<>();

    public ParametersPacket() {
    }

    @Override
    public PacketBuffer serialize() {
        // Set before super.serialize() because the sequence is written as part of the header
        // there.
        header.sequence = 0x0100;
        PacketBuffer buf = super.serialize();

        buf.writeShort(parameters.size());
        for (Parameter p : parameters) {
            p.write(buf);
        }

        return buf;
    }

    @Override
    public void deserialize(PacketBuffer buf) {
        super.deserialize(buf);

        final int len = buf.readUnsignedShort();

        for (int i = 0; i < len; i++) {
            Parameter p = new Parameter();
            p.read(buf, true);
            parameters.add(p);
        }
    }

    @Override
    public int size() {
        int len = 0;
        for (Parameter p : parameters) {
            len += p.getSize();
        }

        return super.size() + 2 + len;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Parameter p : parameters) {
            sb.append("\n\t");

            sb.append(p.toString());
        }

        // The addresses shown are the low 32 bits of source and destination.
        return "Parameters: " + header.getDestPort() + " " +
                PacketHeader.formatIp((int) header.source) + " -> " + PacketHeader.formatIp((int) header.destination) +
                " " + sb;
    }

    /**
     * One list entry: an id alone when built with withId, or an id with a coder and value, where
     * the coder supplies both the type byte and the encoding.
     */
    public static final class Parameter {
        public int id;
        @SuppressWarnings("rawtypes")
        public Coder codec;
        public Object value;

        public static Parameter withId(int id) {
            Parameter p = new Parameter();
            p.id = id;

            return p;
        }

        public static <T> Parameter withValue(int id, T value, Coder<T> codec) {
            Parameter p = new Parameter();
            p.id = id;
            p.codec = codec;
            p.value = value;

            return p;
        }

        /**
         * Get total memory size
         *
         * @return the size
         */
        @SuppressWarnings("unchecked")
        public int getSize() {
            // An id-only entry takes 2 bytes; one with a coder adds the type byte and the encoded
            // value, so a coder whose sizeOf gives 4 makes 7. This must stay in step with write,
            // since size() feeds the header capacity.
            if (codec == null)
                return 2;

            return 2 + 1 + codec.sizeOf(value);
        }

        /**
         * Write data for network
         *
         * @param buf buffer
         */
        @SuppressWarnings("unchecked")
        public void write(PacketBuffer buf) {
            buf.writeShort(this.id);
            if (codec == null)
                return;

            buf.writeByte((byte) codec.getTypeId());
            codec.encode(value, buf);
        }

        /**
         * Read parameter data from buffer
         *
         * @param buf buffer
         */
        @SuppressWarnings("rawtypes")
        public void read(PacketBuffer buf, boolean parseValue) {
            id = buf.readUnsignedShort();
            // With parseValue false only the id is consumed; ParameterUpdatePacket passes false
            // when header flag 0x4 is clear.
            if (!parseValue) return;

            Coder c = Coders.getCoder(buf.readByte());
            // A type byte with no matching coder leaves codec and value as they were and consumes
            // no value bytes.
            if (c == null)
                return;

            codec = c;
            value = c.decode(buf);
        }

        @Override
        public String toString() {
            return "Param id " + id + " " + codec + " " + value;
        }
    }
}
