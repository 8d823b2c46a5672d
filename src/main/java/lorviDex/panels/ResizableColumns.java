package lorviDex.panels;

import lorviDex.geom.Rect;
import lorviDex.layout2.StackLayout;
import lorviDex.panels.SplitPane.SplitContent;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.ColumnListener;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns are stacked vertically: weights are fractions of the height and dragging changes
 * heights. One auto column absorbs the size changes.
 */
public final class ResizableColumns extends WidgetContainer
{
    public @interface Flag {}

    /** Normal resizing. */
    private final static int RESIZE = 0;
    /** User is dragging and checking to see where column should be placed. */
    private final static int DROP = 1;
    /** Resizing that shrinks the active column and grows the auto-sized column. */
    private final static int SNAP = 2;

    public ColumnListener listener;

    /**
     * The Rect part is the square handle marker drawn at each column's content, set by
     * layoutColumns.
     */
    public static final class ColumnEntry extends Rect
    {
        public final SplitContent content;
        public float weight;
        public float fixedWidth;

        ColumnEntry(SplitContent content, float weight, float fixedWidth)
        {
            this.content = content;
            this.weight = weight;
            this.fixedWidth = fixedWidth;
        }
    }

    /** The array of columns that are part of this table layout. */
    public final List<ColumnEntry> columns;
    /** The column we are currently interacting with. */
    private Widget activeColumn;
    /** The auto-sized column, which absorbs the size changes of the other columns. */
    private Widget lastColumn;
    /** The bounds of the active column pressed on DOWN. */
    private Rect startBounds;
    /** The y position of the last press or drag event. */
    private float dragStartY;
    /** Whether the pressed column lies after the auto-sized column, which inverts the drag direction. */
    private boolean reversed;
    private int pressedIndex;
    private int dragIndex;
    private float dropPosition;
    private int dragMode;

    /**
     * Constructs a new instance of a table.
     */
    public ResizableColumns(Navigator stage)
    {
        super(stage);
        columns = new ArrayList<>();
        dragMode = RESIZE;
    }

    /**
     * Adds a column to the table layout.
     * @param content Content to be put inside of the column when rendered on-screen.
     * @param weight Weight, as a percentage similar to the how the layout packs will pack contents [0,1], of this column.
     * @param width Fixed size, used instead of the weight if the weight is <= 0.
     */
    public final void addColumn(Widget content, float weight, float width)
    {
        SplitContent c = new SplitContent(stage, content);
        super.addChild(c);
        columns.add(new ColumnEntry(c, weight, width));
    }

    /**
     * Adds a column to the table layout that will auto-size to fit the other columns.
     * @param content Content to be put inside of the column when rendered on-screen.
     */
    public final void addAutoColumn(Widget content)
    {
        SplitContent c = new SplitContent(stage, content);
        super.addChild(c);
        // Weight -1 marks the auto column; lastColumn tracks only the most recently added one.
        columns.add(new ColumnEntry(c, -1, -1));
        lastColumn = c;
    }

    @Override
    public final void layout()
    {
        // First we need to weight all of the known columns widths. If a column has a given fixed
        // pixel width then use that fixed width to get the weight, it is up to the user to make sure
        // that the width is expected to be some portion of some container.
        float weightSum = 0;
        for (ColumnEntry column : columns)
        {
            // A fixed size is converted once into a fraction of the current height and stored, so
            // later layouts keep that fraction if the height changes. Example: 120 at height 600
            // gives 0.2. Entries with neither weight nor size are left out of the sum.
            if (column.weight <= 0)
            {
                if (column.fixedWidth <= 0)
                {
                    // Neither a weight nor a fixed size, so it does not count towards the sum.
                    continue;
                }
                else
                {
                    // Otherwise take the pixel with and convert it to
                    // a weighted value
                    column.weight = column.fixedWidth / height;
                }
            }
            weightSum += column.weight;
        }
        // If we have a full WEIGHTED column, then let it take up the remainder of the height.
        float remainder = 1 - weightSum;
        // The auto column gets whatever the weighted columns leave. Example: weights 0.2 and 0.3
        // leave 0.5. The remainder is negative if the weights sum above 1.
        StackLayout stack = new StackLayout(2);
        for (ColumnEntry column : columns)
        {
            final float weight = column.weight;
            if (weight == -1)
            {
                stack.addWeighted(column.content, remainder);
            }
            else
            {
                stack.addWeighted(column.content, weight);
            }
        }
        // Weights are fractions of the whole height, not of their own sum.
        stack.totalWeight = 1;
        stack.build().setBounds(left, top, width, height);
        layoutColumns();
    }

    /** To be called internally after the sizes of the columns have been calculated for the new layout. */
    private void layoutColumns()
    {
        final float handleSize = Dimens.gap * 4;
        for (ColumnEntry column : columns)
        {
            Widget content = column.content.secondPanel;
            // A square four gaps wide, centred horizontally and straddling the content's bottom
            // edge. Example: gap 4 gives a 16 square from bottom-8 to bottom+8.
            column.x = content.left + content.width * 0.5f - handleSize * 0.5f;
            column.y = content.top + content.height + handleSize * 0.5f - handleSize;
            column.width = handleSize;
            column.height = handleSize;
        }
    }

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// super.touchDown is not called; only this container's own handler runs.
		return trackTouchDown(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return trackTouchDragged(screenX, screenY, pointer);
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		return trackTouchUp(screenX, screenY, pointer, button);
	}

    @Override
    public final void draw(PoolBatch batch, float delta)
    {
        super.draw(batch, delta);
        batch.setPackedColor(theme.borderColors.second);
        for (ColumnEntry column : columns)
        {
            drawFrame(batch, column.x, column.y, column.width, column.height, Dimens.unit);
        }

        // During a move, a line marks where the dragged column would land.
        if (dragMode == DROP)
        {
            final Widget dragColumn = columns.get(dragIndex).content;
            batch.setPackedColor(theme.highlightColors.second);
            batch.draw(font, dragColumn.left, dropPosition, dragColumn.width, Dimens.unit);
        }
    }

	@Override
    public final boolean touchDown(float x, float y, int pointer)
    {
	    reversed = false;
	    final float hitX = x + left;
	    final float hitY = top + y;
	    for (int i = 0; i < columns.size(); i++)
		{
			ColumnEntry c = columns.get(i);
			// A press on a handle starts a move, and startBounds keeps the column's pre-drag
			// bounds for the drop checks.
			if (c.content.splitPane.contains(hitX, hitY))
			{
			    pressedIndex = i;
	            dragIndex = i;
	            dragMode = DROP;
	            activeColumn = c.content;
	            startBounds = activeColumn.getBounds();
	            dragStartY = y;
				return true;
			}
		}
        boolean afterLast = false;
        for (int i = 0; i < columns.size(); i++)
        {
            ColumnEntry c = columns.get(i);
            // Set on reaching the auto column, so every column after it is marked reversed.
            if (c.content == lastColumn)
            {
                afterLast = true;
            }
            if (c.content.secondPanel.contains(hitX, hitY))
            {
                // Presses on the auto column's content are ignored because that column only
                // absorbs changes.
                if (c.content != lastColumn)
                {
                    dragMode = RESIZE;
                    activeColumn = c.content;
                    reversed = afterLast;
                    dragStartY = y;
                    return true;
                }
                break;
            }
        }
		return false;
    }

    @Override
    public final void touchDragged(float x, float y)
    {
        // Deltas are incremental, since dragStartY advances on every event. reversed negates them,
        // so a column after the auto column grows when dragged up.
        float delta = y - dragStartY;
        if (reversed)
        {
            delta = -delta;
        }
        dragStartY = y;

        if (dragMode == SNAP)
        {
            // Grow or shrink the column we are dragging on and the auto-sized column.
            float h = activeColumn.height - delta;
            if (h < Dimens.minSize)
            {
                return;
            }
            activeColumn.setBounds(activeColumn.left, activeColumn.top, activeColumn.width, h);
            if (lastColumn != null)
            {
                // Changed directly; the restack below applies the new heights by setting every
                // column's bounds from the top.
                lastColumn.height += delta;
            }
            float top = this.top;
            for (ColumnEntry column : columns)
            {
                Widget content = column.content;
                content.setBounds(left, top, width, content.height);
                top += content.height;
            }
            layoutColumns();
        }
        else if (dragMode == RESIZE)
        {
            // Floored at 70% of minSize, and an unchanged height means nothing to do. The auto
            // column gives up exactly what the active one gains: going from 100 to 120 takes 20
            // from it.
            final float h = Math.max(activeColumn.height + delta, Dimens.minSize * 0.7f);
            if (h == activeColumn.height)
            {
                return;
            }
            final float dy = h - activeColumn.height;
            activeColumn.setBounds(activeColumn.left, activeColumn.top, activeColumn.width, h);
            if (lastColumn != null)
            {
                lastColumn.height -= dy;
            }
            float top = this.top;
            for (ColumnEntry column : columns)
            {
                Widget content = column.content;
                content.setBounds(left, top, width, content.height);
                top += content.height;
            }
            layoutColumns();
        }
        else if (dragMode == DROP)
        {
            // Lets move the column that we have currently hit DOWN on
            float minY = top + height;
            float maxY = top;
            // The moved column's top is clamped between this container's top and bottom.
            float y0 = Math.min(minY, Math.max(maxY, activeColumn.top + delta));
            activeColumn.setBounds(activeColumn.left, y0, activeColumn.width, activeColumn.height);
            layoutColumns();
            float dist = Float.MAX_VALUE;
            float dropAt = Float.MAX_VALUE;
            int dropIndex = 0;
            for (int i = 0; i < columns.size(); i++)
            {
                final Widget columnToCheck = columns.get(i).content;
                // If we found the column we are dragging....use where we originally started (they should be the same pos, we are just
                // messing with the bounds here to figure out the drop mode, we will set the bounds to the correct drop location
                // later in the {@link #touchUp} method).
                Rect bounds = columnToCheck.getBounds();
                if (columnToCheck == activeColumn)
                {
                    // The dragged column is judged at its pressed position, since its live bounds
                    // follow the pointer.
                    bounds = startBounds;
                }

                final float mid = bounds.y + bounds.height * 0.5f;
                float topDist = mid - activeColumn.top;
                float bottomDist = activeColumn.top + activeColumn.height - mid;
                float dist2;
                float drop2;
                // If more of the dragged span lies above this column's midpoint, the marker goes
                // at the column's top, otherwise at its bottom. The nearest midpoint wins.
                if (topDist > bottomDist && topDist >= 0)
                {
                    dist2 = Math.abs(topDist);
                    drop2 = bounds.y;
                }
                else if (bottomDist >= 0)
                {
                    dist2 = Math.abs(bottomDist);
                    drop2 = bounds.y + bounds.height;
                }
                else
                {
                    continue;
                }
                if (dist2 < dist)
                {
                    dropIndex = Math.max(0, i);
                    dist = dist2;
                    dropAt = drop2;
                }
            }
            // dragIndex is the nearest column's index, whether the marker is above or below that
            // column.
            this.dragIndex = dropIndex;
            this.dropPosition = dropAt;
        }
    }

    @Override
    public final void touchUp(float x, float y, int pointer)
    {
        if (dragMode == DROP)
        {
            dragMode = RESIZE;
            // The listener hears of the move before the list is reordered.
            if (null != listener) listener.onMoved(pressedIndex, dragIndex);
            // Drop that column at that location man.
            columns.add(dragIndex, columns.remove(pressedIndex));
            // Layout rebuilds all bounds from the weights and discards the drag positions.
            layout();
        }
        else
        {
            for (int i = 0; i < columns.size(); i++)
            {
                ColumnEntry c = columns.get(i);
                Widget content = c.content;
                // Each column's height is stored both as a fraction and in pixels. This also
                // replaces the auto column's -1 weight, so later layouts size it by this fraction
                // instead of the remainder.
                c.weight = content.height / height;
                c.fixedWidth = content.height;

                // Only the column that was dragged is reported.
                if (activeColumn == content && null != listener)
                {
                    listener.onResized(i, c.weight, c.fixedWidth);
                }
            }
        }
    }
}
