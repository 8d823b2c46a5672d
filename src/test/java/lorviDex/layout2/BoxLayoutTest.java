package lorviDex.layout2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * How rows and columns share their main axis among their children and place them across it.
 */
public class BoxLayoutTest {

    /** A child of a fixed measured size that keeps the bounds it is given. */
    private static LayoutNode child(float width, float height) {
        LayoutNode node = new LayoutNode() {
            @Override
            public void setBounds(float x, float y, float w, float h) {
                this.x = x;
                this.y = y;
                this.width = w;
                this.height = h;
            }
        };
        node.setSize(width, height);
        return node;
    }

    private static LayoutNode[] row(BoxLayout row, float width, float... widths) {
        LayoutNode[] children = new LayoutNode[widths.length];
        for (int i = 0; i < widths.length; i++) {
            row.addChild(children[i] = child(widths[i], 10));
        }
        row.build().setBounds(0, 0, width, 10);
        return children;
    }

    private static void assertSpans(LayoutNode[] children, float... startAndWidth) {
        for (int i = 0; i < children.length; i++) {
            assertEquals("x of " + i, startAndWidth[2 * i], children[i].x, 0.01f);
            assertEquals("width of " + i, startAndWidth[2 * i + 1], children[i].width, 0.01f);
        }
    }

    @Test
    public void tooShortRowShrinksItsGapsBeforeItsChildren() {
        // 3 x 30 with gaps of 10 in 95: the gaps give up 7.5 each.
        assertSpans(row(new RowLayout(0, 10), 95, 30, 30, 30), 0, 30, 32.5f, 30, 65, 30);
        // 3 x 50 in 100: no gaps are left and the children share the row.
        assertSpans(row(new RowLayout(0, 10), 100, 50, 50, 50), 0, 33.33f, 33.33f, 33.33f, 66.67f, 33.33f);
    }

    @Test
    public void stretchedRowScalesItsChildrenAndKeepsItsGaps() {
        assertSpans(row(new RowLayout(2, 10), 130, 20, 40), 0, 40, 50, 80);
    }

    @Test
    public void spreadRowWidensItsGaps() {
        assertSpans(row(new RowLayout(4, 10), 100, 20, 20, 20), 0, 20, 40, 20, 80, 20);
    }

    @Test
    public void spreadRowOfOneFillChildGivesItTheRow() {
        assertSpans(row(new RowLayout(4, 10), 100, -1), 0, 100);
    }

    @Test
    public void columnCentresOrStretchesItsChildrenAcross() {
        ColumnLayout column = new ColumnLayout(0, 5);
        LayoutNode narrow = child(20, 10);
        LayoutNode fill = child(-1, 10);
        column.addChild(narrow);
        column.addChild(fill);
        column.build().setBounds(0, 0, 60, 100);
        assertEquals(20, narrow.x, 0.01f);
        assertEquals(20, narrow.width, 0.01f);
        assertEquals(0, fill.x, 0.01f);
        assertEquals(60, fill.width, 0.01f);
        assertEquals(15, fill.y, 0.01f);

        column.crossMode = 1;
        column.setBounds(0, 0, 60, 100);
        assertEquals(0, narrow.x, 0.01f);
        assertEquals(60, narrow.width, 0.01f);
    }
}
