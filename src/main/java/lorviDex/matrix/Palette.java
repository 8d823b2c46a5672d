package lorviDex.matrix;

import lorviDex.widget.Theme;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.Color;

/**
 * The colours of the routing matrix, taken from the theme when the matrix is first drawn.
 */
final class Palette {
    static final Grid grid = new Grid(Widget.theme);
    static final Table table = new Table(Widget.theme);

    private Palette() {
    }

    static final class Grid {
        /**
         * Packed colour of the grid lines and the label frames.
         */
        final float line;

        Grid(final Theme theme) {
            line = theme.lineStyle;
        }
    }

    static final class Table {
        final Color selection = new Color();
        /**
         * Backgrounds of the parameter groups, alternating from the first.
         */
        final Color evenColumn = new Color();
        final Color oddColumn = new Color();

        Table(final Theme theme) {
            Color.abgr8888ToColor(selection, theme.selectionColor);
            Color.abgr8888ToColor(evenColumn, theme.primaryFill);
            Color.abgr8888ToColor(oddColumn, theme.secondaryFill);
        }
    }
}
