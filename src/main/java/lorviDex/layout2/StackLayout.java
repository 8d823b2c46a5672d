/*
 * Splits its box among weighted children along one axis: mode 1 divides the width across a row,
 * and any other mode divides the height down a column. Children and Item records are added in
 * pairs, so items entry i describes child i. setBounds runs distribute, which clamps items to
 * their min or max and sets those sizes and weights aside. It then runs place, which sizes the
 * remaining items in proportion from the totals distribute left in the strategy.
 */
package lorviDex.layout2;

import lorviDex.annotation.Attribute;
import lorviDex.annotation.ChildAdder;
import lorviDex.node.Child;

import java.util.ArrayList;
import java.util.List;

public final class StackLayout extends LayoutNode {

    private final Distributor strategy;
    private int mode;
    public float totalWeight;
    public float gap;

    final List<Item> items;

    public StackLayout(@Attribute int mode) {

        super();

        items = new ArrayList<>();
        this.mode = mode;
        // -1 marks both axes as filling; build later replaces only the cross-axis value.
        measuredSize.x = -1;
        measuredSize.y = -1;

        switch (mode) {
            case 1: strategy = new FixedPass(); break;
            default: strategy = new StretchPass(); break;
        }
    }

    public final @ChildAdder void addWeighted(Child child, @Attribute float weight) {
        // Weights need not sum to 1, because each size is a share of totalWeight.
        totalWeight += weight;
        children.add(child);
        items.add(new Item(weight, -1, -1));
    }

    public final void addFixed(Child child, float min, float max) {
        // Fixed items carry a token weight of .1 so they still get a share when not clamped.
        totalWeight += .1f;
        children.add(child);
        items.add(new Item(.1f, min, max));
    }

    static final class Item {
        // Clamped size once the item hits its min or max, otherwise 0
        float offset;
        final float weight;
        final float minSize;
        final float maxSize;

        public Item(float weight, float min, float max) {
            this.weight = weight;
            minSize  = min;
            maxSize  = max;
        }
    }

    /**
     * Measures only the cross axis: the tallest child for a row or the widest for a column, or -1
     * if any child fills.
     */
    @Override public LayoutNode build() {
        if (mode == 1) {
            float maxWidth = -2;

            for (Child child : children) {
                float sizeY = child.measure().y;

                if (sizeY == -1) {maxWidth = sizeY; break;}
                maxWidth = Math.max(maxWidth, sizeY);
            }

            measuredSize.y = maxWidth;
            return this;
        }

        float maxWidth = 0;
        for (Child child : children) {
            float sizeX = child.measure().x;
            if (sizeX == -1) {maxWidth = sizeX; break;}
            maxWidth = Math.max(maxWidth, sizeX);
        }

        measuredSize.x = maxWidth;
        return this;
    }

    @Override public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        strategy.distribute();
        strategy.place();
    }

    /**
     * Inner class, so it reads the layout's bounds, gap, children and items directly; start and
     * cursor are the x and y of the next child.
     */
    abstract class Distributor {

        protected float start;
        protected float cursor;
        protected float available;
        float remaining;

        public final void distribute() {
            // available tracks weight not yet clamped, and remaining tracks space after gaps not
            // yet claimed by clamped items.
            available = totalWeight;
            remaining = getAvailable();

            for (Item item : items) {
                item.offset  = 0;
                // Uses the running totals, so each item is checked against the weight and space
                // still left at that point in the list.
                float size = getSize(item);

                // Width 100, gap 0, a fixed item with min 40 (weight .1) and then a weighted item
                // of 1: the first gets .1/1.1*100 ≈ 9.1 and is raised to 40, leaving available 1
                // and remaining 60, so the second gets 60.
                if ((item.minSize != -1) && (size < item.minSize)) {
                    item.offset = item.minSize;
                    available -= item.weight;
                }

                if ((item.maxSize != -1) && (size > item.maxSize)) {
                    item.offset = item.maxSize;
                    available -= item.weight;
                }

                // Unclamped items have offset 0 and take nothing from remaining.
                remaining  -= item.offset;
            }
        }

        public final void place() {
            // Resets the cursor to the layout origin on every pass.
            start = x;
            cursor = y;
            int count = children.size();

            for (int i = 0; i < count; ++i) {
                // Pairs children and items by index.
                placeChild(children.get(i), items.get(i));
            }
        }

        protected abstract void placeChild(Child child, Item item);
        protected abstract float getSize(Item item);
        protected abstract float getAvailable();
    }

    final class FixedPass extends Distributor {

        @Override protected float getSize(Item item) {
            // Clamped items keep their min or max; the rest share the weight and space left after
            // distribute.
            if (item.offset != 0) return item.offset;
            return item.weight / available * remaining;
        }

        /**
         * Width left for children after count-1 gaps.
         */
        @Override protected float getAvailable()  {return width - gap * (children.size() - 1);}

        @Override protected void placeChild(Child child, Item item) {
            float size = getSize(item);
            child.setBounds(start, cursor, size, height);
            // Advances horizontally, and each child gets the full height.
            start += size + gap;
        }
    }

    final class StretchPass extends Distributor {

        @Override protected float getSize(Item item) {
            if (item.offset != 0) return item.offset;
            return item.weight / available * remaining;
        }
        @Override protected float getAvailable()  {
            // Height left for children after count-1 gaps.
            return height - gap * (children.size() - 1);
        }

        @Override protected void placeChild(Child child, Item item) {
            float size = getSize(item);
            child.setBounds(start, cursor, width, size);
            // Advances vertically, and each child gets the full width.
            cursor += size + gap;
        }
    }
}
