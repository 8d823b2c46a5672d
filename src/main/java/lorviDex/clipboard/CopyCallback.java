package lorviDex.clipboard;

/**
 * Told how a copy to the console ended. Exactly one of the three is called per copy.
 */
public interface CopyCallback {
    void onSuccess();

    void onTimeout();

    void onError(String cause);
}
