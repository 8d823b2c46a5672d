package lorviDex.framing;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.messages.Message;
import lorviDex.messages.SendEvent;
import lorviDex.session.ExtendedSessionState;

/**
 * Splits received bytes into frames (see Message) and hands each decoded message to the handler.
 * Bytes before a start byte are skipped; a frame split over several reads waits for its rest.
 */
public final class PacketCodec {
    public MessageHandler handler;
    /**
     * Once set, it makes the messages instead of the source given at construction.
     */
    public ExtendedSessionState extendedState;
    private final DataSource source;
    private final PacketBuffer pending = new PacketBuffer(256);

    public PacketCodec(DataSource source) {
        this.source = source;
    }

    public void decode(byte[] data, int off, int len) {
        int missing = pending.getWritePos() + len - pending.getCapacity();
        if (missing > 0) {
            pending.grow(missing);
        }
        pending.writeSlice(data, off, len);

        while (true) {
            byte[] buf = pending.getData();
            int start = pending.getReadPos();
            int end = pending.getWritePos();
            while (start < end && buf[start] != Message.START) {
                start++;
            }
            pending.setReadPos(start);
            if (end - start < Message.HEAD) {
                break;
            }
            int length = (int) PacketBuffer.decodeLong(buf, start + 2, 24);
            if (length < 0) {
                // Not a frame: skip the start byte and look for the next one.
                pending.setReadPos(start + 1);
                continue;
            }
            if (end - start < Message.HEAD + length) {
                break;
            }
            byte type = buf[start + 1];
            PacketBuffer payload = new PacketBuffer(length);
            payload.writeSlice(buf, start + Message.HEAD, length);
            pending.setReadPos(start + Message.HEAD + length);

            DataSource maker = extendedState != null ? extendedState : source;
            Message msg = maker.createMessage(type);
            msg.header.length = length;
            msg.read(payload);
            if (msg instanceof SendEvent) {
                handler.onSendEvent((SendEvent) msg);
            } else {
                handler.onMessage(msg);
            }
        }
        pending.compact(pending.getReadPos());
    }
}
