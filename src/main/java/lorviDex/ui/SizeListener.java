package lorviDex.ui;

/**
 * Told by an item's settings panel when the user drags one of the item's actions to another
 * position.
 */
public interface SizeListener extends ReorderListener {
}
