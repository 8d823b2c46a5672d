package lorviDex.mix;

/**
 * How many sends of a channel go to each kind of mix; the sends array holds them in this order.
 */
public final class MixInfo {
    public final int mainCount;
    public final int matrixCount;
    public final int auxCount;
    public final int busCount;

    /**
     * The name of a channel's mix and which kinds of send targets it shows (F-num family).
     */
    public String name;
    public boolean inputsVisible;
    public boolean outputsVisible;
    public boolean controlsVisible;

    public MixInfo(String name) {
        this(0, 0, 0, 0);
        this.name = name;
    }

    public MixInfo(int mainCount, int matrixCount, int auxCount, int busCount) {
        this.mainCount = mainCount;
        this.matrixCount = matrixCount;
        this.auxCount = auxCount;
        this.busCount = busCount;
    }
}
