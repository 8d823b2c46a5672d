package lorviDex.syncjob;

/**
 * Told how far a sync to the console has got, in percent.
 */
public interface SyncProgressListener {
    void onProgress(int percent);
}
