/*
 * Uses the same count-prefixed parameter list as ParametersPacket under sequence 0x010D, but when
 * reading, header flag 0x4 decides whether each entry carries a type byte and value or only its
 * 16-bit id.
 */
package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of parameter values to apply
 */
public final class ParameterUpdatePacket extends Packet {
    public List<ParametersPacket.Parameter> parameters = new ArrayList<>();

    public ParameterUpdatePacket() {
    }

    @Override
    public PacketBuffer serialize() {
        header.sequence = 0x010D;
        PacketBuffer buf = super.serialize();

        buf.writeShort(parameters.size());
        for (ParametersPacket.Parameter p : parameters) {
            p.write(buf);
        }

        return buf;
    }

    @Override
    public void deserialize(PacketBuffer buf) {
        super.deserialize(buf);

        int len = buf.readUnsignedShort();
        // isFlagSet tests flag 0x4; when it is clear, read consumes only the id of each parameter.
        boolean typed = header.isFlagSet();
        for (int i = 0; i < len; i++) {
            ParametersPacket.Parameter p = new ParametersPacket.Parameter();
            p.read(buf, typed);
            parameters.add(p);
        }
    }

    @Override
    public int size() {
        // 2 bytes for the count plus each parameter's own size.
        int sz = 2;
        for (ParametersPacket.Parameter p : parameters) {
            sz += p.getSize();
        }
        return super.size() + sz;
    }
}
