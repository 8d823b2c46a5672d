package lorviDex.protocol;

import lorviDex.channelconfig.QuChannelBuilder;
import lorviDex.commands.LinkCommand;
import lorviDex.encoding.ValueEncoder;
import lorviDex.errors.AppException;
import lorviDex.messages.ChannelUpdate;
import lorviDex.messages.CommandMessage;
import lorviDex.messages.Message;
import lorviDex.messages.NamePayload;
import lorviDex.messages.OutgoingPacket;
import lorviDex.messages.PresetNameMessage;
import lorviDex.messages.SlotNameMessage;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;
import lorviDex.table.Bindable;

/**
 * The registry of a console that takes command messages. Its parameters are keyed
 * "kind/command[/target[/index]]"; a change of one goes out as a command message with the value
 * coded by ValueEncoder, a 4-part key with target << 16 | index as its target, and a name as a
 * channel update (the key's kind as group, its target as channel). Pages build their own messages
 * here and send them over the connection.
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
            if (parts.length > 3) {
                message.target = message.target << 16 | Integer.parseInt(parts[3]);
            }
        } catch (NumberFormatException e) {
            return new byte[0];
        }
        if (value instanceof String) {
            final NamePayload name = new NamePayload();
            name.group = (byte) message.kind;
            name.channel = message.target;
            name.name = (String) value;
            final ChannelUpdate update = new ChannelUpdate();
            update.payload = name;
            return update.serialize().getData();
        }
        try {
            message.value = ValueEncoder.encode(value);
        } catch (AppException e) {
            return new byte[0];
        }
        return message.finish().toBytes();
    }

    /**
     * A value the console sent: a command message sets the parameter it names, looked up as
     * "kind/command/a/b" (target a << 16 | b) first, then "kind/command/target" and, for target
     * 0, "kind/command"; a channel name sets "group/4/channel" (QuChannelBuilder's name key).
     * Parameters that are not registered are left alone.
     */
    public void receive(Message message) {
        Property<?> property = null;
        Object value = null;
        if (message instanceof CommandMessage) {
            final CommandMessage command = (CommandMessage) message;
            final String prefix = command.kind + "/" + command.command + "/";
            property = items.get(prefix + (command.target >>> 16) + "/" + (command.target & 0xFFFF));
            if (property == null) {
                property = items.get(prefix + command.target);
            }
            if (property == null && command.target == 0) {
                property = items.get(command.kind + "/" + command.command);
            }
            value = property == null ? null : ValueEncoder.decode(command.value, property.getValue());
        } else if (message instanceof ChannelUpdate && ((ChannelUpdate) message).payload instanceof NamePayload) {
            final NamePayload name = (NamePayload) ((ChannelUpdate) message).payload;
            property = items.get(name.group + "/" + QuChannelBuilder.NAME + "/" + name.channel);
            value = name.name;
        }
        if (property != null) {
            final Bindable bindable = new Bindable();
            bindable.key = property.getKey();
            bindable.value = value;
            find(bindable);
        }
    }

    @Override
    public <T> void onRemove(Property<T> property) {
        final byte[] bytes = serialize(property);
        if (channel != null && bytes.length > 0) {
            channel.send(bytes);
        }
    }
}
