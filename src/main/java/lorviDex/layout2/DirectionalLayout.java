package lorviDex.layout2;

import lorviDex.node.Child;

/**
 * Remaps sides a quarter turn: top goes to right, right to bottom, bottom to left and left to top.
 * Reversed sends top to left, right to top, bottom to right and left to bottom.
 */
public final class DirectionalLayout extends BoxBuilder {

    private final boolean reversed;

    public DirectionalLayout(float totalWeight, boolean reverse) {
        super(totalWeight);
        reversed = reverse;
    }

    @Override public void addTop(Child node) {
        if (reversed) super.addLeft(node);
        else super.addRight(node);
    }

    @Override public void addRight(Child node) {
        if (reversed) super.addTop(node);
        else super.addBottom(node);
    }

    @Override public void addBottom(Child node) {
        if (reversed) super.addRight(node);
        else super.addLeft(node);
    }

    @Override public void addLeft(Child node) {
        if (reversed) super.addBottom(node);
        else super.addTop(node);
    }
}
