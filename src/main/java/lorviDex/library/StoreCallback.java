package lorviDex.library;

/**
 * Told when a preset library has stored what it was asked to store.
 */
public interface StoreCallback {
    void onStored(int location);
}
