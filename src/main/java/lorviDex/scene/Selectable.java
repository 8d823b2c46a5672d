package lorviDex.scene;

/**
 * Implemented by elements that navigation and selection skip when they are not visible.
 */
public interface Selectable
{
    /**
     * Returns true if the object should be considered in selection operations.
     */
    boolean isVisible();
}
