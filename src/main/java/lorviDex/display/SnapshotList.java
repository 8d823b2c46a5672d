/*
 * Mirrors the device's snapshot list locally and sends tag-7 packets to store, recall, delete and
 * name snapshots. Each packet begins with a big-endian operation code, followed by the snapshot
 * index: 2 stores, 1 recalls, 3 deletes and 5 sets a name. setName does not send the name right
 * away; it keeps it in pendingData. Later, addSnapshot either appends a new Snapshot, which
 * reaches scheduleSend through onAdded, or calls scheduleSend for the matching existing one. One
 * second after that, sendSnapshot sends the name, clears pendingData and selects the index. After
 * each add or remove the list renumbers its items so that each Snapshot's index equals its
 * position. Every device command returns early while the session is offline.
 */
package lorviDex.display;

import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.observable.ListObserver;
import lorviDex.observable.ObservableArrayList;
import lorviDex.observable.ObservableList;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.services.Services;
import lorviDex.scene.Navigator;
import lorviDex.scene.SceneContainer;
import lorviDex.scene.SceneItem;
import lorviDex.showfile.Header;
import lorviDex.showfile.Packet;
import lorviDex.devicelink.UploadSession;
import lorviDex.util.ByteBuf;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

public final class SnapshotList extends Navigator implements ListObserver, SceneContainer {
    /**
     * Holds the local copies; additions and removals notify this object, which keeps the indices
     * in step with list positions.
     */
    public final ObservableArrayList<Snapshot> snapshots;

    /**
     * Starts at 0, and in this class it is only handed out by getCount.
     */
    private final Property<Integer> pendingIndex;
    /**
     * Persisted under /cfg/8 and registered with the context; it is set to a snapshot's index
     * after that snapshot's name is sent.
     */
    public final Property<Integer> selectedIndex;

    public String label;
    // name to send once the device reports the newly stored snapshot
    private String pendingData;
    private final Channel<?> session;

    public SnapshotList(ProcessContext<?> context, Channel<?> device) {
        this.snapshots = new ObservableArrayList<>();
        this.pendingIndex = BaseProperty.of(0);
        this.selectedIndex = context.properties.integerProperty("/cfg/8", 0);
        context.getRegistry().register(selectedIndex);
        this.session = device;
        // The list reports its own changes back to this object through onAdded and onRemoved.
        snapshots.addListener(this);
    }


    @Override
    public final Property<Integer> getCurrent() {
        return this.selectedIndex;
    }

    @Override
    public final Property<Integer> getCount() {
        return this.pendingIndex;
    }

    @Override
    public final ObservableArrayList<? extends SceneItem> getScenes() {
        return snapshots;
    }

    @Override
    public final int size() {
        return snapshots.size();
    }

    @Override
    public final <T extends SceneContainer> T getScene(int index) {
        // Ignores index and returns this object, which is the single container; the cast is
        // unchecked, so T must be a type this class satisfies.
        return (T) this;
    }

    @Override
    public final SceneItem getItem(int index) {
        return snapshots.get(index);
    }

    @Override
    public final void setName(int index, String name) {
        if (session.isOffline()) {
            return;
        }

        // Index 0 is never stored or renamed.
        if (index == 0) {
            return;
        }

        // -1 appends a new snapshot at the end
        if (index == -1) {
            index = snapshots.size();
        }

        // The 24-byte payload holds three big-endian ints: op 2 at byte 0, the index at 4, and
        // Unix time in seconds at 8. Bytes 12 to 23 stay zero.
        Packet packet = new Packet();
        packet.header = new Header();
        packet.header.tag = 7;
        packet.payload = new byte[6 * 4];
        ByteBuf.BigEndian.putInt(packet.payload, 0, 2);
        ByteBuf.BigEndian.putInt(packet.payload, 4, index);
        ByteBuf.BigEndian.putInt(packet.payload, 8, (int) (System.currentTimeMillis() / 1000L));

        session.send(packet.build().getData());
        // The name is held rather than sent; it goes out once the device reports the snapshot
        // through addSnapshot.
        pendingData = name;
    }


    @Override
    public final void select(int index) {
        if (session.isOffline()) {
            return;
        }

        Packet packet = new Packet();
        packet.header = new Header();
        packet.header.tag = 7;
        // 8 bytes: op 1 followed by the index to recall.
        packet.payload = new byte[2 * 4];
        ByteBuf.BigEndian.putInt(packet.payload, 0, 1);
        ByteBuf.BigEndian.putInt(packet.payload, 4, index);
        session.send(packet.build().getData());
        // This local variable hides the session field; the controller is cast to UploadSession,
        // marked connected, and sendInit is called after every recall.
        final UploadSession session = (UploadSession) this.session.getController();
        session.connected = true;
        session.sendInit();
    }


    @Override
    public final void remove(int index) {
        if (session.isOffline()) {
            return;
        }

        // Index 0 and negative indices are ignored, so the -1 append form of setName has no
        // counterpart here.
        if (index <= 0) {
            return;
        }

        Packet packet = new Packet();
        packet.header = new Header();
        packet.header.tag = 7;
        packet.payload = new byte[6 * 4];
        // Op 3, in the same 24-byte layout as a store. Only the packet is sent; the local list is
        // left unchanged here.
        ByteBuf.BigEndian.putInt(packet.payload, 0, 3);
        ByteBuf.BigEndian.putInt(packet.payload, 4, index);
        ByteBuf.BigEndian.putInt(packet.payload, 8, (int) (System.currentTimeMillis() / 1000L));

        session.send(packet.build().getData());
    }

    @Override
    public final int indexOf(int index) {
        // Delegates to the base helper over the snapshot list.
        return nextVisible(snapshots, index);
    }

    @Override
    public final int isValid(int index) {
        return previousVisible(snapshots, index);
    }

    public final void addSnapshot(int newIndex) {
        // This is a linear scan by stored index. A new index appends a Snapshot, which reaches
        // scheduleSend through onAdded. An index already present calls scheduleSend directly, so a
        // pending name is sent in either case.
        boolean exists = false;
        for (Snapshot snapshot : snapshots) {
            if (snapshot.index == newIndex) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            snapshots.add(new Snapshot(newIndex));
        } else {
            for (Snapshot item : snapshots) {
                if (item.index == newIndex) {
                    scheduleSend(item);
                    break;
                }
            }
        }
    }

    private void scheduleSend(Snapshot item) {
        // Without a pending name from setName, no packet is scheduled.
        if (pendingData == null) {
            return;
        }

        // The send runs one second later on the shared pool thread, and it reads pendingData and
        // the item's index at that time, not when it is scheduled.
        Services.Executors.pool().schedule(() -> {
            sendSnapshot(item);
        }, 1, TimeUnit.SECONDS);
    }

    private void sendSnapshot(Snapshot value) {
        int index = value.index;
        String data = pendingData;
        byte[] encoded;
        try {
            encoded = Packet.encodeString(data);
        } catch (UnsupportedEncodingException ex) {
            // If encoding fails, the pending name is dropped but the index is still selected.
            pendingData = null;
            selectedIndex.setValue(value.index, null);
            return;
        }

        Packet packet = new Packet();
        packet.header = new Header();
        packet.header.tag = 7;
        // A 12-byte header of three ints followed by the encoded name; a name that encodes to 5
        // bytes gives a 17-byte payload.
        packet.payload = new byte[encoded.length + 3 * 4];
        ByteBuf.BigEndian.putInt(packet.payload, 0, 5);
        ByteBuf.BigEndian.putInt(packet.payload, 4, index);
        ByteBuf.BigEndian.putInt(packet.payload, 8, (int) (System.currentTimeMillis() / 1000L));
        System.arraycopy(encoded, 0, packet.payload, 12, encoded.length);

        session.send(packet.build().getData());
        pendingData = null;
        selectedIndex.setValue(value.index, null);
    }

    /**
     * Rewrites the index and label of every item from startRow to the end. For example, removing
     * row 2 from five items renumbers the old rows 3 and 4 as 2 and 3.
     */
    private void refreshIndices(int startRow) {
        for (int i = startRow; i < snapshots.size(); i++) {
            Snapshot item = snapshots.get(i);
            item.index = i;
            item.indexLabel.setValue(String.valueOf(i), item);
        }
    }

    @Override
    public final void onAdded(Object item, ObservableList list, int start, int count) {
        Snapshot value = (Snapshot) item;
        scheduleSend(value);
        // An appended Snapshot is renumbered to its position. addSnapshot(7) on a three-item list
        // lands at row 3 and becomes index 3. Because sendSnapshot reads the index a second later,
        // the name packet carries 3.
        refreshIndices(start);
    }

    @Override
    public final void onRemoved(Object item, ObservableList list, int start, int count) {
        refreshIndices(start);
    }

    @Override
    public final void onReplaced(Object previous, Object item, ObservableList list, int start, int count) {
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getSingularName() {
        return "Snapshot";
    }

    @Override
    public final String getPluralName() {
        return "Snapshots";
    }

    /**
     * index is mutable and package-private so that refreshIndices can renumber it; indexLabel
     * holds the same number as text, and note serves as the title.
     */
    public static final class Snapshot implements SceneItem {

        public final Property<String> note = BaseProperty.of("");
        int index;
        final Property<String> indexLabel;


        public Snapshot(int index) {
            this.index = index;
            this.indexLabel = BaseProperty.of(String.valueOf(index));
        }


        @Override
        public final Property<String> getLabel() {
            return indexLabel;
        }

        @Override
        public final int getIndex() {
            return index;
        }

        @Override
        public final Property<String> getTitle() {
            return note;
        }

        @Override
        public final String getSubtitle() {
            // For example, index 3 with the note "Intro" gives "3 Intro".
            return indexLabel.getValue() + " " + note.getValue();
        }

        @Override
        public final boolean isVisible() {
            return true;
        }
    }
}
