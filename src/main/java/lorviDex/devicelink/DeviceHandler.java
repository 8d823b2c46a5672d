/*
 * Routes each incoming console packet by its header tag to the property model, the snapshot list
 * or the upload session, and passes outgoing bytes and resets on to the control socket. The
 * constructor makes this handler the socket's listener and builds the upload session around the
 * same socket and model. attach must run before messages arrive, since it creates the sync layout
 * and gives the session its process context and snapshot list. Tag 19 carries bulk float values
 * and per-id value updates, tag 24 carries names and tag 7 carries snapshot list changes; tags 6
 * and 12 start file and list sends.
 */
package lorviDex.devicelink;

import lorviDex.channel2.Channel;
import lorviDex.connection.ConnectionParams;
import lorviDex.process.ProcessContext;
import lorviDex.flow.Flow;
import lorviDex.showfile.Packet;
import lorviDex.display.SnapshotList;
import lorviDex.status.ConnectionInfo;
import lorviDex.codec.ConfigWriter;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;

/**
 * Handles the messages of a console's control connection.
 */
public final class DeviceHandler extends lorviDex.connection.Channel<PropertyWriter> implements ControlSocket.ControlListener
{
    /**
     * Upload session that receives several raw packet kinds and is also returned as this handler's
     * flow controller.
     */
    private final UploadSession listener;
    public final ControlSocket link;
    /**
     * Only set in attach, so attach must come before a tag 19 version 8 packet is handled.
     */
    private ConfigWriter syncState;

    public DeviceHandler(ControlSocket link)
    {
        this.link = link;
        model = new PropertyWriter();
        // From here on, the socket's callbacks reach onMessage, onDisconnected and
        // onKeepAliveTimeout.
        link.listener = this;
        listener = new UploadSession(link, model);
    }

    @Override
    public void attach(ProcessContext<?> pc, ConnectionParams port)
    {
        model.attach(this, pc);
        syncState = new ConfigWriter(pc);
        listener.pipe = pc;
        listener.root = (SnapshotList) pc.scenes;
    }

    @Override
    public Flow getController()
    {
        return listener;
    }

    @Override
    public void reset()
    {
        link.close();
    }

    @Override
    public void send(byte[] packet)
    {
        link.send(packet);
    }

    @Override
    public void onMessage(Packet packet)
    {
        int count, index;
        byte type = packet.header.tag;

        if (type == 19)
        {
            if (packet.header.version == 8)
            {
                // Bulk update of all channel values, followed by 31 further values
                ConfigWriter sync = syncState;

                // If the payload length differs from the layout's expected size, the whole packet
                // is ignored, because every later read relies on fixed word offsets.
                if (packet.payload.length == sync.size)
                {
                    // Read cursor in 32-bit words, carried across all routes, so the order of
                    // reads must match the order of the packet's layout.
                    int word = 0;

                    for (ConfigWriter.Route route : sync.routes)
                    {
                        // count is reused here as the index of the route's first channel in the
                        // context's channel array.
                        count = route.range.offset;
                        for (index = 0; index < route.range.count; index++)
                        {
                            Channel channel = sync.context.channels[count + index];

                            boolean linked = channel.mode.linked;
                            // Words hold raw float bits. One channel takes 1 word, plus 1 if
                            // linked, plus 3 for inputs (level, reduction and a skipped word),
                            // plus 3 for outputs, plus 3 more if it has outputs and is linked. For
                            // example, a linked channel with inputs and outputs uses 1+1+3+3+3 =
                            // 11 words.
                            route.style.getPrimary(channel).setValue(Float.intBitsToFloat(packet.wordAt(word++)));
                            if (linked)
                            {
                                route.style.getSecondary(channel).setValue(Float.intBitsToFloat(packet.wordAt(word++)));
                            }
                            if (channel.inputs != null)
                            {
                                channel.inputs.level.setValue(Float.intBitsToFloat(packet.wordAt(word++)));
                                // The sign is flipped on the way in, so bits for 6.0 are stored as
                                // -6.0.
                                channel.inputs.reduction.setValue(Float.intBitsToFloat(packet.wordAt(word++)) * -1F);
                                ++word;
                            }
                            if (channel.outputs != null)
                            {
                                channel.outputs.level.setValue(Float.intBitsToFloat(packet.wordAt(word++)));
                                channel.outputs.reduction.setValue(Float.intBitsToFloat(packet.wordAt(word++)) * -1F);
                                ++word;
                                if (linked)
                                {
                                    word += 3;
                                }
                            }
                        }
                    }

                    // After all routes, the next 31 words overwrite the first 31 entries of the
                    // sample array, which is then set back with the sync layout as origin.
                    float[] values = sync.context.delayControl.samples.getValue();

                    for (index = 0; index < 31; index++)
                    {
                        values[index] = Float.intBitsToFloat(packet.wordAt(word++));
                    }
                    sync.context.delayControl.samples.setValue(values, sync);
                }
                return;
            }

            if (packet.header.isKindZero())
            {
                // The second word picks the sub-kind: three exact values go straight to the model
                // or the session, and any other value is tested bit by bit below.
                int words = packet.secondWord();

                switch (words)
                {
                case 66816: model.writeValues(packet); return;
                case 66048: model.writeConfig(packet); return;
                case 512: listener.onReceived(packet); return;
                }

                // Both bits 0x100 and 0x400 must be set. If neither bit of 0x30000 is set as well,
                // the packet goes to the session's onSent.
                if ((words & 0x500) == 0x500)
                {
                    if ((words & 0x30000) == 0)
                    {
                        listener.onSent(packet); return;
                    }

                    // Number of id/value pairs, only given when the flag bit is set
                    if ((words & 0x20000000) != 0x20000000)
                    {
                        count = 0;
                    }
                    else
                    {
                        // Pair count is bits 16 to 23. For example, words = 0x20030500 gives count
                        // 3.
                        count = (words >> 16) & 0xff;
                    }
                    if (count == 0)
                    {
                        return;
                    }
                    // Treats the first 8 payload bytes as the two header words and needs at least
                    // 2*count-1 words after them. For count 3 that is 5 words, so a payload of at
                    // least 28 bytes.
                    if ((packet.payload.length - 8) / 4 < 2 * count - 1)
                    {
                        return;
                    }

                    PropertyWriter writer = model;

                    // The first id comes from firstWord. The loop then alternates value, id, value
                    // from wordAt(0) and stops after count values, so no id is read after the last
                    // value; this is why the check above needs 2*count-1 words. Each pair is put
                    // into the writer's reused packet, with the id as a decimal key, and passed to
                    // find.
                    index = packet.firstWord();
                    for (int position = 0, written = 0;;)
                    {
                        int value = packet.wordAt(position++);
                        writer.packet.key = String.valueOf(index);
                        writer.packet.value = value;
                        writer.find(writer.packet);
                        if ((++written) >= count) { return; }
                        index = packet.wordAt(position++);
                    }
                }
            }
            return;
        }

        if (type == 24)
        {
            // Names start after the two header words. The first word is the id of the first name,
            // and each zero-terminated UTF-8 name goes to the next id. Two adjacent zeros give an
            // empty name. If no terminator is found, start stays where it is, so the remaining
            // iterations rescan the same tail and set nothing.
            int start = 8;
            int words = packet.firstWord();
            int flags = packet.secondWord();

            try
            {
                count = (flags >> 16) & 0xff;
                byte[] data = packet.payload;

                for (index = 0; index < count; index++)
                {
                    for (int end = start; end < data.length; end++)
                    {
                        if (data[end] == 0)
                        {
                            if (end - start > 0)
                            {
                                String str = new String(data, start, end - start, "utf-8");

                                model.setName(words, str);
                            }
                            else
                            {
                                model.setName(words, "");
                            }
                            words++; start = end + 1; break;
                        }
                    }
                }
            }
            catch(UnsupportedEncodingException e1) { }
            return;
        }

        if (type == 7)
        {
            // Sub-kinds in the first word: 1 selects a snapshot index, 2 adds a snapshot, 3
            // removes one, 5 sets a note and 12 is ignored. Any other value matches none of the
            // later tag checks, so nothing happens.
            switch (packet.firstWord())
            {
            case 1:
            {
                if (packet.payloadWords() < 0) { return; }
                listener.root.selectedIndex.setValue(Integer.valueOf(packet.secondWord()), null);
                return;
            }
            case 2:
            {
                if (packet.payloadWords() < 0) { return; }
                listener.root.addSnapshot(packet.secondWord());
                return;
            }
            case 3:
            {
                if (packet.payloadWords() < 0) { return; }
                listener.root.snapshots.remove(packet.secondWord());
                return;
            }

            case 5:

                if (packet.payload.length < 12) { return; }
                // The note text is every byte from offset 12 on, with all NULs stripped, decoded
                // with the platform's default charset. The snapshot index in the second word is
                // bounds-checked before use.
                String str = new String(packet.payload, 12, packet.payload.length - 12).replace("\0", "");

                int words = packet.secondWord();
                if (words >= 0 && words < listener.root.snapshots.size())
                {
                    listener.root.snapshots.get(words).note.setValue(str, null);
                }
                return;
            case 12: return;
            }
        }

        // Only an exact 8-byte payload whose words are 3 and 1 starts the file send.
        if (type == 6 &&
            packet.payload.length == 8 && packet.firstWord() == 3 &&
            packet.secondWord() == 1)
        {
            listener.sendFile(); return;
        }
        if (type == 12 && packet.header.isKindOne())
        {
            listener.sendList(packet);
        }
    }

    @Override
    public void onDisconnected()
    {
        // A closed socket ends the connection with this reason text.
        disconnect("Connection list");
    }

    @Override
    public void onKeepAliveTimeout()
    {
        abort("Connection timeout", true);
    }

    @Override
    public boolean isBusy()
    {
        return false;
    }

    @Override
    public InetAddress getAddress()
    {
        // The remote address is taken from the socket's UDP part.
        return this.link.udp.getRemoteAddress();
    }

    @Override
    public ConnectionInfo getInfo()
    {
        return null;
    }
}
