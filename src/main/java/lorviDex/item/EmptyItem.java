package lorviDex.item;

/**
 * Item without a source, returned when an index is out of range.
 */
public final class EmptyItem extends Item {
    
    private static final int EMPTY_ID = -1;
    private static final int DEFAULT_LEVEL = -99;

    /**
     * Passes a null source, so loadLevel keeps the level at -99.
     */
    public EmptyItem() {
        super(EMPTY_ID, null, DEFAULT_LEVEL);
    }
}
