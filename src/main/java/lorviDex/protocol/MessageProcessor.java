package lorviDex.protocol;

import lorviDex.commands.LinkCommand;
import lorviDex.messages.CommandMessage;
import lorviDex.messages.OutgoingPacket;
import lorviDex.messages.PresetNameMessage;
import lorviDex.messages.SlotNameMessage;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;

/**
 * The registry of a console that takes command messages. Its parameters are keyed
 * "kind/command[/target]"; a change of one goes out as a command message with the value. Pages
 * build their own messages here and send them over the connection.
 */
public class MessageProcessor extends ItemRegistry {
    public final Pool messages = new Pool();

    /**
     * Hands out command messages, one reused per thread.
     */
    public static final class Pool {
        private final ThreadLocal<CommandMessage> current = ThreadLocal.withInitial(CommandMessage::new);

        public CommandMessage create() {
            return current.get();
        }
    }

    /**
     * A new message of the given type: 29 names an effect slot, 37 names a preset, 45 links a
     * channel pair; any other type is a command message.
     */
    public OutgoingPacket createMessage(int type) {
        switch (type) {
            case 29:
                return new SlotNameMessage();
            case 37:
                return new PresetNameMessage();
            case 45:
                return new LinkCommand();
            default:
                return new CommandMessage();
        }
    }

    /**
     * Starts filling a message: a reused command message loses what it last carried.
     */
    public void beginMessage(OutgoingPacket message) {
        if (message instanceof CommandMessage) {
            final CommandMessage command = (CommandMessage) message;
            command.kind = 0;
            command.command = 0;
            command.target = 0;
            command.value = 0;
        }
    }

    @Override
    public <T> byte[] serialize(Property<T> property) {
        final String key = property.getKey();
        final Object value = property.getValue();
        if (key == null || value == null) {
            return new byte[0];
        }
        final String[] parts = key.split("/");
        final CommandMessage message = new CommandMessage();
        try {
            message.kind = Integer.parseInt(parts[0]);
            message.command = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            message.target = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
        } catch (NumberFormatException e) {
            return new byte[0];
        }
        if (value instanceof Boolean) {
            message.value = (Boolean) value ? 1 : 0;
        } else if (value instanceof Number) {
            message.value = Math.round(((Number) value).floatValue());
        } else {
            return new byte[0];
        }
        return message.finish().toBytes();
    }

    @Override
    public <T> void onRemove(Property<T> property) {
        final byte[] bytes = serialize(property);
        if (channel != null && bytes.length > 0) {
            channel.send(bytes);
        }
    }
}
