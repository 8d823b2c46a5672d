package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Type 2 from the server, the answer to the version request: model, then the firmware version
 * major, minor and patch.
 */
public final class ServerInfo extends Message {
    public byte model;
    public byte major;
    public byte minor;
    public short patch;

    public ServerInfo() {
        super(2);
    }

    @Override
    public void read(PacketBuffer payload) {
        model = payload.readByte();
        major = payload.readByte();
        minor = payload.readByte();
        patch = payload.readShort();
    }
}
