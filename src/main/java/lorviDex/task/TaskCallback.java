package lorviDex.task;

/**
 * What a sync worker reports to the job that runs it.
 */
public interface TaskCallback {
    /**
     * One item is done.
     */
    void onItemDone(int position);

    /**
     * The worker has finished its range.
     */
    boolean onWorkerDone();

    /**
     * The worker gave up; the message tells why.
     */
    void onError(String msg);
}
