package lorviDex.devicelink;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel7.LinkRouting;
import lorviDex.codec.ConfigWriter;
import lorviDex.display.SnapshotList;
import lorviDex.showfile.ByteUtil;
import lorviDex.showfile.Header;
import lorviDex.showfile.Packet;
import lorviDex.showfile.ShowArchive;
import lorviDex.showfile.WriteBuffer;
import lorviDex.flow.Flow;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Upload session handles the message flow with the device during the upload process.
 *
 * <p>Progress is determined by counting the values applied through the provided
 * {@code PropertyWriter} and comparing that to the number of items the writer holds,
 * this is then mapped to the first 70% of the progress.</p>
 */
public final class UploadSession extends Flow {
    private final ControlSocket socket;
    private final PropertyWriter writer;
    public boolean connected;
    SnapshotList root;
    private int total;

    private int sent;
    private int acked = 0;
    private int state = 0;
    private int progress = 0;

    ProcessContext<?> pipe;

    public UploadSession(ControlSocket control, PropertyWriter writer) {
        socket = control;
        this.writer = writer;
    }

    /**
     * Resets the session and starts the upload again from the initial messages.
     */
    @Override
    public final void onReset() {
        connected = false;
        sendInit();
    }

    /**
     * This starts the upload session by sending some initial messages to the device.
     */
    public final void sendInit() {
        state = 0;
        sent = 0;
        acked = 0;
        progress = 0;
		setEnabled(false);
        total = writer.getItems().size();

        if (!connected) {
            Packet packet = Packet.withType((byte) 14);
            packet.payload = new byte[] {};
            socket.send(packet.build().getData());
        }

        Packet packet = Packet.createEmpty();
        socket.send(packet.build().getData());
        if (!connected) {
            packet = new Packet();
            packet.header = new Header();
            packet.header.tag = 22;
            packet.payload = ConfigWriter.encode(pipe.layout);
            socket.send(packet.build().getData());
            packet = new Packet();
            packet.header = new Header();
            packet.header.version = 12;
            packet.header.tag = 21;
            packet.payload = ByteUtil.swapWords(new byte[] {}, 12);
            socket.send(packet.build().getData());
        }
    }

    /**
     * Applies the values carried by the packet and updates the progress.
     *
     * @param packet the packet carrying the values.
     */
    public final void onSent(Packet packet) {
        sent += writer.writeValues(packet);
        updateProgress();
    }

    /**
     * Applies the configuration values carried by the packet and updates the progress.
     *
     * @param packet the packet carrying the configuration values.
     */
    public final void onReceived(Packet packet) {
        acked += writer.writeConfig(packet);
        updateProgress();
    }

    /**
     * Sends the show file name to the device, followed by a second message with an
     * empty payload.
     */
    public final void sendFile() {
        reportProgress(75);
        state = 2;
        reportProgress(75);

        Packet packet = new Packet();
        packet.header = new Header();
        packet.header.tag = 10;
        byte[] stg2 = "Show.zip".getBytes(StandardCharsets.UTF_8);
        stg2 = ByteUtil.padTo4(stg2, stg2.length + 1);
        // Byte-swap the padded file name
        stg2 = ByteUtil.swapWords(stg2, stg2.length);
        WriteBuffer buffer = new WriteBuffer(stg2.length + 4);
        buffer.writeBytes(new byte[]{});
        buffer.writeBytes(stg2);
        packet.payload = buffer.getData();
        socket.send(packet.build().getData());

        packet = new Packet();
        packet.header = new Header();
        packet.header.tag = 12;
        packet.payload = new byte[] {};
        socket.send(packet.build().getData());
    }

    /**
     * Reads the show file from the packet and fills the snapshot list with an "Init" entry
     * followed by one entry per name in the file, then completes the session.
     *
     * @param list the packet carrying the show file.
     */
    public final void sendList(Packet list) {
        reportProgress(95);

        new ShowArchive();
        try {
            ShowArchive.ShowInfo list2 = ShowArchive.readShowFile(list.payload);
            SnapshotList display = (SnapshotList) pipe.scenes;
            display.label = list2.title;
            display.snapshots.removeListener(display);
            display.snapshots.clear();
            SnapshotList.Snapshot init = new SnapshotList.Snapshot(0);
            init.note.setValue("Init", null);
            display.snapshots.add(init);
            for (int i = 0; i < list2.names.size(); i++) {
                SnapshotList.Snapshot entry = new SnapshotList.Snapshot(i + 1);
                entry.note.setValue(list2.names.get(i), null);
                display.snapshots.add(entry);
            }
            display.snapshots.addListener(display);
        } catch (IOException e) {
            // Ignore
        }
        onComplete();
    }

	@Override
	public final void onComplete() {
		setEnabled(true);
		super.onComplete();
	}

	private void updateProgress() {
		final int progress = Math.min(70, (int) (1.0 * sent / total * 70));
		if (progress != this.progress) {
			this.progress = progress;
			reportProgress(progress);
		}
		// Finish once all items are sent and something has been received
		if (sent >= total && acked > 0 && state == 0) {
			if (connected) {
				onComplete();
			} else {
				sendStop();
			}
		}
	}

	private void setEnabled(boolean enabled) {
		// Enable or disable the link of every channel
		for (Channel channel : pipe.channels) {
			LinkRouting l = (LinkRouting) channel.info;
			if (null == l) {
				continue;
			}
			l.setLinkEnabled(enabled);
		}
	}

	private void sendStop() {
		state = 1;
        Packet control = new Packet();
        control.header = new Header();
        control.header.tag = 7;
        control.payload = new byte[] {};
        socket.send(control.build().getData());
	}

    @Override
    public final boolean isBusy() {
        return false;
    }
}
