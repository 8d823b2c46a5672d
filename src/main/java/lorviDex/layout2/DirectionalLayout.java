/*
 * Remaps the four side setters of BoxBuilder to rotate placement a quarter turn: unreversed, top
 * goes right, right goes bottom, bottom goes left and left goes top. Reversed turns the other way.
 */
package lorviDex.layout2;

import lorviDex.node.Child;

public final class DirectionalLayout extends BoxBuilder {

    private final boolean reversed;

    public DirectionalLayout(float totalWeight, boolean reverse) {
        super(totalWeight);
        reversed = reverse;
    }

    @Override public void setTop(Child node) {
        if (reversed) super.setLeft(node);
        else super.setRight(node);
    }

    @Override public void setRight(Child node) {
        if (reversed) super.setTop(node);
        else super.setBottom(node);
    }

    @Override public void setBottom(Child node) {
        if (reversed) super.setRight(node);
        else super.setLeft(node);
    }

    @Override public void setLeft(Child node) {
        if (reversed) super.setBottom(node);
        else super.setTop(node);
    }
}
