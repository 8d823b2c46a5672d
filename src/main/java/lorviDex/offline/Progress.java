package lorviDex.offline;

import lorviDex.info.InfoTable;
import lorviDex.lock.LevelLock;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.syncjob.SyncProgressListener;

import java.util.concurrent.TimeoutException;

/**
 * The state of a sync that writes stored values to the console: how far it is, whether it was
 * cancelled, the lock that paces the writes, and how many values it found.
 */
public final class Progress {
    public volatile SyncProgressListener listener;
    public volatile LevelLock lock;
    public int valueCount;
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    /**
     * Writes the values stored in the table to the model's parameters of the same keys; keys the
     * model does not have are skipped.
     */
    @SuppressWarnings("unchecked")
    public void load(ProcessContext<?> context, InfoTable table) throws InterruptedException, TimeoutException {
        final InfoTable values = table.getTable("values");
        if (values == null) {
            return;
        }
        final int total = values.size();
        int done = 0;
        for (String key : values.keys()) {
            if (cancelled) {
                throw new InterruptedException("Sync cancelled");
            }
            final Property<Object> property = (Property<Object>) context.getRegistry().getItems().get(key);
            final Object current = property == null ? null : property.getValue();
            if (current != null) {
                final Object value = values.get(key, current);
                if (lock != null) {
                    lock.set(property, value);
                } else {
                    property.setValue(value, this);
                }
                valueCount++;
            }
            done++;
            final SyncProgressListener progressListener = listener;
            if (progressListener != null) {
                progressListener.onProgress(done * 100 / total);
            }
        }
    }
}
