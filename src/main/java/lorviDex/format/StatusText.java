package lorviDex.format;

/**
 * The value text of a command that opens something.
 */
public final class StatusText {
    private StatusText() {
    }

    public static String forState(boolean open) {
        return open ? "Open" : "Closed";
    }
}
