/*
 * Chooses pass builders and box orientations from the aspect ratio and the flipped flag.
 */
package lorviDex.layout2;

public final class LayoutFactory {

    public boolean flipped;
    public final boolean narrow;

    /**
     * Narrow means taller than wide, such as 300 by 600.
     */
    public LayoutFactory(float width, float height){narrow = (width / height) < 1f;}

    public final BoxBuilder createPass(float totalWeight, boolean reverse) {
        // True when flipped matches narrow, which selects the plain BoxBuilder; otherwise the
        // rotating DirectionalLayout is used.
        boolean b = (flipped && narrow) || (!flipped && !narrow);
        return b ? new BoxBuilder(totalWeight) : new DirectionalLayout(totalWeight, reverse);
    }

    public final BoxLayout createLayout(int mode, @BoxLayout.Align int alignMode, float spacing) {
        return (resolveMode(mode) == 1) ? new RowLayout(alignMode, spacing) : new ColumnLayout(alignMode, spacing);
    }

    /**
     * Mode passes through when flipped matches narrow and is swapped otherwise, so on an unflipped
     * narrow screen 1 (a row) becomes 2 (a column).
     */
    public final int resolveMode(int mode) {
        if (narrow) {
            return flipped ? mode : flipMode(mode);
        }
        return flipped ? flipMode(mode) : mode;
    }

    /**
     * Any mode other than 1 maps to 1.
     */
    private static int flipMode(int mode){return mode == 1 ? 2 : 1;}
}
