package lorviDex.ui;

/**
 * A view that can be folded down to its header.
 */
public interface Collapsible {
    void setCollapsed(boolean collapsed);
}
