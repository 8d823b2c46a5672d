package lorviDex.flow;

/**
 * Follows a sync flow.
 */
public interface FlowListener {
    /**
     * Percent done, 0 to 100.
     */
    void setProgress(int progress);

    /**
     * The flow is done; returns whether the session may go on without a password.
     */
    boolean checkPassword();

    void showSyncError(String message);
}
