package lorviDex.syncjob;

import lorviDex.offline.Progress;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * A job that writes values to the console, run by a MixerSync on a worker thread.
 */
public interface SyncTask {
    void execute() throws IOException, InterruptedException, TimeoutException;

    Progress getState();
}
