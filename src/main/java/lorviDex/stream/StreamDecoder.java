/*
 * Reassembles packets from a byte stream that may arrive in pieces of any size. It alternates
 * between two states tracked by headerParsed: first it collects a 25-byte header giving the total
 * frame size and a type, then it collects the rest of the frame, builds the matching packet and
 * passes it to handler. One buffer and one header object are reused for every frame, and frames of
 * unknown types are consumed and dropped.
 */
package lorviDex.stream;

import lorviDex.packets.NamedListPacket;
import lorviDex.packets.PacketHeader;
import lorviDex.packets.Packet;
import lorviDex.packets.ParameterUpdatePacket;
import lorviDex.packets.ParametersPacket;
import lorviDex.packets.SessionPacket;
import lorviDex.packets.SubscribePacket;
import lorviDex.packets.UnsubscribePacket;
import lorviDex.packets.VersionPacket;
import lorviDex.buffer3.PacketBuffer;
import lorviDex.reader.ChunkReader;
import lorviDex.util.ByteBuf;

public final class StreamDecoder extends ChunkReader {
    /**
     * Public and unset by default; it must be assigned before a recognised packet arrives.
     */
    public FrameHandler handler;

    private boolean headerParsed = false;
    /**
     * Reused for every frame; each new header is deserialized into this same object.
     */
    private final PacketHeader header = new PacketHeader();

    @Override
    public final ByteBuf createBuffer() {
        return new PacketBuffer(150);
    }

    {
        // Start by reading the 25-byte header
        bytesNeeded = 25;
    }

    /**
     * Each pass lets fill consume input toward bytesNeeded; if that is not yet met the call
     * returns to wait for more data, otherwise one step runs and the loop repeats, so one call can
     * finish several frames.
     */
    public final void feed(byte[] in, int off, int len) {
        int off1 = off;
        while (true) {
            off1 = fill(in, off1, len);
            if (bytesNeeded != 0)
                break;

            if (!headerParsed) {
                header.deserialize((PacketBuffer) buffer);
                // The frame capacity covers the 25-byte header and must fit in an int
                if (header.capacity < 25 || header.capacity > Integer.MAX_VALUE)
                    throw new IllegalStateException("Invalid frame capacity: " + header.capacity);
                headerParsed = true;
                // Make room in the buffer for the rest of the frame
                int missingBytes = (int) (header.capacity - (((PacketBuffer) buffer).getCapacity() - ((PacketBuffer) buffer).getWritePos()));
                if (missingBytes > 0)
                    ((PacketBuffer) buffer).grow(missingBytes);
                // The header is already buffered, so only the remaining frame bytes are awaited; a
                // 25-byte frame needs none and is handled on the next loop pass.
                bytesNeeded = (int) (header.capacity - 25);
            } else {
                header.readPayload((PacketBuffer) buffer);

                Packet p;

                // Pick the packet class from the type in the header
                switch (header.sequence) {
                    case 0:
                        p = new SessionPacket();
                        break;
                    case 8:
                        p = new VersionPacket();
                        break;
                    case 256:
                    case 259:
                        p = new ParametersPacket();
                        break;
                    case 269:
                        p = new NamedListPacket();
                        break;
                    case 282:
                        p = new ParameterUpdatePacket();
                        break;
                    case 275:
                        p = new SubscribePacket();
                        break;
                    case 276:
                        p = new UnsubscribePacket();
                        break;
                    // Unrecognised types still reach the compaction below, so the stream stays
                    // aligned on the next header.
                    default:
                        p = null;
                }

                if (p != null) {
                    // The packet keeps a reference to the shared header object, which the next
                    // frame overwrites.
                    p.header = header;
                    p.deserialize((PacketBuffer) buffer);
                }

                ((PacketBuffer) buffer).compact((int) header.capacity);
                headerParsed = false;
                // Go back to reading a 25-byte header
                bytesNeeded = 25;

                // The handler runs only after the state is reset for the next header; a null
                // handler throws NullPointerException here.
                if (p != null)
                    handler.handle(p);
            }
        }
    }
}
