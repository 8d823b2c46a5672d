package lorviDex.quant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.framing.MessageHandler;
import lorviDex.framing.PacketCodec;
import lorviDex.messages.ChannelUpdate;
import lorviDex.messages.CommandMessage;
import lorviDex.messages.Message;
import lorviDex.messages.NamePayload;
import lorviDex.messages.SendEvent;
import lorviDex.property.Property;
import lorviDex.property.StoredPropertyFactory;
import lorviDex.protocol.MessageProcessor;
import lorviDex.scale.PanScale;
import lorviDex.session.SessionState;
import org.junit.Test;

/** The Qu connection's wire rules: frames cut by the reads, and the keys of the console's values. */
public class QuWireTest {

    @Test
    public void framesCutAnywhereByTheReadsComeOutWhole() throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(new byte[] {1, 2});
        stream.write(command(3, 1, 7, -2560).toBytes());
        stream.write(name(3, 300, "Lead vocal, the long name that the console keeps for channel three hundred").serialize().getData());
        stream.write(new byte[] {Message.START, 4, 0, 0, 0, 0});
        byte[] bytes = stream.toByteArray();
        for (int cut = 1; cut < bytes.length; cut++) {
            List<Message> messages = new ArrayList<>();
            PacketCodec codec = new PacketCodec(new SessionState());
            codec.handler = new MessageHandler() {
                public void onSendEvent(SendEvent event) { messages.add(event); }
                public void onMessage(Message msg) { messages.add(msg); }
                public void onDatagramMessage(Message msg) {}
            };
            codec.decode(bytes, 0, cut);
            codec.decode(bytes, cut, bytes.length - cut);

            assertEquals(3, messages.size());
            CommandMessage level = (CommandMessage) messages.get(0);
            assertEquals("3/1/7 -2560", level.kind + "/" + level.command + "/" + level.target + " " + level.value);
            NamePayload name = (NamePayload) ((ChannelUpdate) messages.get(1)).payload;
            assertEquals(300, name.channel);
            assertTrue(name.name.endsWith("hundred"));
            assertEquals(4, messages.get(2).getId());
        }
    }

    @Test
    public void keysOfTwoThreeAndFourPartsGoOutAndComeBackAsCommands() {
        MessageProcessor processor = new MessageProcessor();
        StoredPropertyFactory properties = new StoredPropertyFactory(processor);
        Property<Integer> file = properties.integerProperty("70/9", 0);
        Property<Float> pan = properties.floatProperty("3/3/2", 0, new PanScale());
        Property<Boolean> flag = properties.booleanProperty("21/23/0/5", false);
        Property<Float> fx = properties.floatProperty("26/6/1/5", 0, new PanScale());
        Property<String> name = properties.stringProperty("3/4/2", "", null);
        for (Property<?> p : List.of(file, pan, flag, fx, name)) {
            processor.register(p);
        }
        file.setValue(7, this);
        pan.setValue(-12.5f, this);
        flag.setValue(true, this);
        fx.setValue(0.5f, this);
        name.setValue("Vox", this);

        assertEquals("70/9/0 7", sent(processor, file));
        assertEquals("3/3/2 -3200", sent(processor, pan));
        assertEquals("21/23/5 1", sent(processor, flag));
        assertEquals("26/6/65541 128", sent(processor, fx));
        ChannelUpdate update = new ChannelUpdate();
        update.read(payload(processor.serialize(name)));
        assertEquals("3/2 Vox", ((NamePayload) update.payload).group + "/" + update.payload.channel + " " + ((NamePayload) update.payload).name);

        processor.receive(command(70, 9, 0, 3));
        processor.receive(command(3, 3, 2, 256));
        processor.receive(command(21, 23, 5, 0));
        processor.receive(command(26, 6, 1 << 16 | 5, -64));
        processor.receive(name(3, 2, "Kick"));
        assertEquals(3, (int) file.getValue());
        assertEquals(1f, pan.getValue(), 0f);
        assertEquals(false, flag.getValue());
        assertEquals(-0.25f, fx.getValue(), 0f);
        assertEquals("Kick", name.getValue());
    }

    private static String sent(MessageProcessor processor, Property<?> property) {
        CommandMessage message = new CommandMessage();
        message.read(payload(processor.serialize(property)));
        return message.kind + "/" + message.command + "/" + message.target + " " + message.value;
    }

    private static PacketBuffer payload(byte[] frame) {
        PacketBuffer payload = new PacketBuffer(0);
        payload.setData(frame);
        payload.skipRead(Message.HEAD);
        return payload;
    }

    private static CommandMessage command(int kind, int command, int target, int value) {
        CommandMessage message = new CommandMessage();
        message.kind = kind;
        message.command = command;
        message.target = target;
        message.value = value;
        return message;
    }

    private static ChannelUpdate name(int group, int channel, String text) {
        NamePayload name = new NamePayload();
        name.group = (byte) group;
        name.channel = channel;
        name.name = text;
        ChannelUpdate update = new ChannelUpdate();
        update.payload = name;
        return update;
    }
}
