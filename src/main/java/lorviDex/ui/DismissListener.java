package lorviDex.ui;

/**
 * Told when a dialog or prompt has been closed, whichever way it was closed.
 */
public interface DismissListener {
    void dismissed();
}
