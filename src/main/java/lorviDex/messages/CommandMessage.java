package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Type 9: a command to the console: its kind (the part of the console it is for), the command,
 * its target and a value.
 */
public final class CommandMessage extends OutgoingPacket {
    public int kind;
    public int command;
    public int target;
    public int value;

    public CommandMessage() {
        super(9);
    }

    @Override
    protected int payloadSize() {
        return 16;
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeInt(kind);
        out.writeInt(command);
        out.writeInt(target);
        out.writeInt(value);
    }

    @Override
    public void read(PacketBuffer payload) {
        kind = payload.readInt();
        command = payload.readInt();
        target = payload.readInt();
        value = payload.readInt();
    }

    /**
     * The message, ready to be sent.
     */
    public CommandMessage finish() {
        return this;
    }

    public byte[] toBytes() {
        return serialize().getData();
    }
}
