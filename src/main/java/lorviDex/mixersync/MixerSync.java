/*
 * Runs a SyncTask on a pooled thread while a progress dialog is shown. start makes this object the
 * task state's progress listener, hooks the dialog so that dismissing it cancels the task, and
 * submits a SyncWorker. The worker takes a lock when the source is online, runs the task, closes
 * the dialog, and shows an error dialog on timeout, IO failure or when no values were found. The
 * progressDialog field is shared by the worker and the progress callback.
 */
package lorviDex.mixersync;

import lorviDex.lock.LevelLock;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.services.Services;
import lorviDex.syncjob.SyncProgressListener;
import lorviDex.syncjob.SyncTask;
import lorviDex.ui3.LabelledSlider;
import lorviDex.ui3.MessageDialog;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class MixerSync implements SyncProgressListener {
    final ProcessContext<?> source;
    final Navigator console;
    LabelledSlider progressDialog;

    public MixerSync(ProcessContext<?> source, Navigator console) {
        this.source = source;
        this.console = console;
    }

    public final void start(SyncTask task) {
        // The listener is set before the worker is submitted, so progress reported early still
        // reaches the dialog.
        task.getState().listener = this;
        (this.progressDialog = new LabelledSlider(this.console)).setTitle2("Syncing...");
        this.progressDialog.setLabel("Syncing data to mixer");
        // Dismissing the dialog through its external listener cancels the task's state.
        this.progressDialog.externalListener = () -> disconnect(task);
        this.progressDialog.show();
        Services.Executors.pool().submit(new SyncWorker(task));
    }

    private static void disconnect(SyncTask task) {
        task.getState().cancel();
    }

    @Override
    public final void onProgress(int percent) {
        LabelledSlider dialog = this.progressDialog;
        // closeProgress nulls the field, so progress that arrives after closing is dropped.
        if (dialog != null) {
            // Converts a percentage to a fraction: 45 becomes 0.45.
            dialog.setValue((float) percent / 100.0F);
        }

    }

    final class SyncWorker implements Runnable {
        private final SyncTask connection;

        SyncWorker(SyncTask connection) {
            this.connection = connection;
        }

        @Override
        public final void run() {
            if (!MixerSync.this.source.isOffline()) {
                LevelLock lock = MixerSync.this.source.createLock();
                lock.acquire();
                // The lock is stored on the task state so the running task can reach it.
                this.connection.getState().lock = lock;
            }

            try {
                this.connection.execute();
            } catch (TimeoutException timeout) {
                this.closeProgress();
                this.showSyncError(timeout.getMessage());
                return;
            } catch (InterruptedException interrupted) {
                // Interrupted: only the progress dialog is closed below.
            } catch (IOException ioError) {
                this.closeProgress();
                this.showSyncError("IO error: " + ioError.getMessage());
                return;
            }

            this.closeProgress();
            // A run that finished but counted zero values is still reported as an error, with a
            // hint to check the scope.
            if (this.connection.getState().valueCount == 0) {
                this.showSyncError("No values found.\nPlease check the scope");
            }

        }

        private void showSyncError(String message) {
            MessageDialog.errorDialog(MixerSync.this.console, "Sync error", "Could not complete sync to the console:\n" + message).show();
        }

        private void closeProgress() {
            // The null check keeps a second call from closing the dialog twice.
            if (MixerSync.this.progressDialog != null) {
                MixerSync.this.progressDialog.close();
                MixerSync.this.progressDialog = null;
            }

        }
    }
}
