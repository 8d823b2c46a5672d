package lorviDex.packets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.codec2.Coder;
import lorviDex.codec2.Coders;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParametersPacketTest {

    @Test
    public void everyWireTypeIsWrittenAndReadBack() {
        Object[] values = {(byte) -5, 200, -300, 60000, -123456789, 3000000000L, 1.5f, -2.25,
                new byte[]{1, 2, 3}, "Ch 1 \u00e9"};
        ParametersPacket out = new ParametersPacket();
        out.resetHeader();
        out.header.setDestPort(51326);
        for (int type = 0; type < values.length; type++) {
            @SuppressWarnings("unchecked")
            Coder<Object> coder = Coders.getCoder(type);
            values[type] = coder.coerce(values[type]);
            out.parameters.add(ParametersPacket.Parameter.withValue(100 + type, values[type], coder));
        }
        PacketBuffer wire = out.serialize();
        assertEquals(out.size(), wire.getWritePos());

        ParametersPacket in = new ParametersPacket();
        in.resetHeader();
        PacketBuffer read = new PacketBuffer(0);
        read.setData(wire.getData());
        in.header.deserialize(read);
        in.deserialize(read);

        assertEquals(51326, in.header.getDestPort());
        assertEquals(values.length, in.parameters.size());
        for (int type = 0; type < values.length; type++) {
            ParametersPacket.Parameter p = in.parameters.get(type);
            assertEquals(100 + type, p.id);
            assertEquals(type, p.codec.getTypeId());
            if (values[type] instanceof byte[]) {
                assertArrayEquals((byte[]) values[type], (byte[]) p.value);
            } else {
                assertEquals(values[type], p.value);
            }
        }
    }
}
