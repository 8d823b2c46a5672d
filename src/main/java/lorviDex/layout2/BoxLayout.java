/*
 * Lays children out in a line along a main axis, and subclasses map main and cross onto x/y and
 * width/height through the abstract accessors. setBounds expects build to have filled measuredSize
 * and preferredSize first. It then picks a gap and a scale, walks the children placing each at a
 * moving cursor and centring it on the cross axis, and writes its own extent back through the
 * three-argument setBounds. fitMode decides whether gaps shrink or stretch, whether children are
 * scaled to fill, and whether the reported length is the content or the full space.
 */
package lorviDex.layout2;

import lorviDex.annotation.Attribute;
import lorviDex.annotation.ChildAdder;
import lorviDex.geom.PointF;
import lorviDex.node.Child;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BoxLayout extends LayoutNode {

    /**
     * Main-axis component is the total of the fixed-size children plus spacing, filled by the
     * subclass build; unlike measuredSize it stays a real length when a child fills.
     */
    protected PointF preferredSize = new PointF(0, 0);

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Fixed {}
    /**
     * 1 scales each measured child length by mainScale, 2 gives every child the same share; other
     * values leave main sizes at 0.
     */
    @Fixed public int sizeMode = 1;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface CrossMode {}
    /**
     * 0 uses the child's own cross size capped at the cross space, 1 stretches to the cross space,
     * 2 uses this layout's preferred cross size capped likewise.
     */
    @CrossMode public int crossMode = 0;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface SizeMode {}
    @SizeMode private int contentAlign = 0;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Align {}
    @Align private final int fitMode;
    protected float spacing;

    /**
     * Result of computeTotals: start is the main-axis total including gaps, or -1 when any child
     * fills; length totals the fixed children only.
     */
    public static final class Placement {
        public float start;
        public float length;
    }

    public BoxLayout(@Align int fitMode, float spacing) {
        super();
        this.fitMode = fitMode;
        this.spacing = spacing;
    }

    public final @Attribute void setSpacing(float spacing) {this.spacing = spacing;}
    public final @ChildAdder void addChild(Child child) {children.add(child);}

    @Override public final void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        int count = children.size();

        // A value of -1 in a measured size means fill.
        float available = getAvailable();
        float preferredLength = getChildSize(measuredSize);
        float availableCross = getCross();
        float preferredCross = getChildCross(measuredSize);

        // A filling layout prefers exactly the space it was given.
        if (preferredLength == -1) preferredLength = available;
        if (preferredCross == -1) preferredCross = availableCross;

        // With zero cross space, such as an unsized column width, the measured cross size is used
        // instead.
        float crossSpace = availableCross == 0 ? getChildCross(measuredSize) : availableCross;

        float dynamicGap = spacing;

        float evenSize = 0;
        float mainScale = 1;

        // Defaults used when the gaps are left alone: the measured main length and the fixed-only
        // total.
        Placement totals = new Placement();
        totals.start = getChildSize(measuredSize);
        totals.length = getChildSize(preferredSize);

        if (fitMode != 2) {
            // Shrink the gaps first; once they are gone, scale the children down as well
            if (fitMode == 4 || preferredLength > available) {
                // Gap that absorbs the overflow or surplus: available 100, three 40-long children
                // and spacing 5 give preferred 130 and gap max(0, 5 + (100-130)/2) = 0. A single
                // child has no gap to adjust, so its gap is 0 when it is too long.
                dynamicGap = count == 1 ? (preferredLength > available ? 0 : spacing)
                        : Math.max(0, spacing + (available - preferredLength) / (count - 1));
                totals = computeTotals(dynamicGap);
                // Children are scaled only once the gaps are gone; continuing the example,
                // totals.start is 120, so mainScale is 100/120 ≈ 0.83 and each child gets about
                // 33.3.
                mainScale = dynamicGap == 0 ? (available / totals.start) : 1;
            }
        } else {
            switch (sizeMode) {

                case 1:
                    float layoutSpaceTaken = dynamicGap * (count - 1);
                    // Scales the children but keeps spacing fixed: available 200, preferred 130,
                    // spacing 5 and three children give (200-10)/(130-10) ≈ 1.58.
                    mainScale = (available - layoutSpaceTaken) / (preferredLength - layoutSpaceTaken);
                    break;

                case 2:
                    // Equal shares whose total never exceeds the preferred length.
                    evenSize = Math.min(available, preferredLength) / count;
                    break;
            }
        }

        float mainStart = getStart();
        // getEnd supplies the cross-axis origin, which is x for columns and y for rows.
        float crossStart = getEnd();
        float mainCursor = mainStart;

        for (Child child : children) {
            PointF childSize = child.measure();
            float mainSize = 0;
            float crossSize = 0;

            switch (sizeMode) {
                case 1:
                    if (getChildSize(childSize) == -1) {
                        // A filling child takes what the fixed children and one gap leave, using
                        // totals.length, which excludes it.
                        float remaining = available - totals.length - dynamicGap;
                        mainSize = remaining;
                    }
                    else {mainSize = getChildSize(childSize) * mainScale;}
                    break;

                case 2:
                    mainSize = evenSize;
                    break;
            }

            switch (crossMode) {
                case 0:
                    float tempCross = Math.min(crossSpace, getChildCross(childSize));
                    // For a filling child getChildCross is -1, so with non-negative cross space
                    // the minimum is -1 and the full cross space is used.
                    crossSize = tempCross == -1 ? crossSpace : tempCross;
                    break;
                case 1: crossSize = crossSpace; break;
                case 2: crossSize = Math.min(crossSpace, preferredCross); break;
            }

            // Centres the child within the cross space.
            float crossPosition = crossStart + (crossSpace - crossSize) * .5f;
            placeChild(child, mainCursor, crossPosition, mainSize, crossSize);
            mainCursor += mainSize + dynamicGap;
        }

        float outWidth = crossSpace;
        switch (contentAlign) {
            case 0: outWidth = crossSpace; break;
            // 1 centres the preferred cross size within the cross space and reports only that
            // size.
            case 1: crossStart += (crossSpace - preferredCross) * .5f; outWidth = preferredCross; break;
            default: outWidth = 0;
        }

        float outLength;
        switch (fitMode) {
            // fitMode 0 reports the length actually used, removing the trailing gap; every other
            // mode reports the full available length.
            case 0: outLength = mainCursor - dynamicGap - mainStart; break;
            default: outLength = available;
        }
        // The subclass stores the cross origin, main length and cross size; the main origin stays
        // as stored above.
        setBounds(crossStart, outLength, outWidth);
    }

    protected abstract float getChildSize(PointF size);
    protected abstract Placement computeTotals(float gap);

    protected abstract void setBounds(float cross, float main, float crossSize);
    protected abstract void placeChild(Child child, float main, float cross, float mainSize, float crossSize);
    protected abstract float getChildCross(PointF size);

    protected abstract float getStart();
    protected abstract float getEnd();
    protected abstract float getAvailable();
    protected abstract float getCross();
}
