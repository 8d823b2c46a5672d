package lorviDex.panels;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.ReorderListener;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;
import lorviDex.widgets.Hitbox;

/**
 * A vertical list whose items are reordered by pressing an item's handle and dragging past a
 * threshold.
 */
public final class ReorderableList extends WidgetContainer implements Callback, IndexedTarget
{
    public Callback clickListener;
    IndexedTarget changeListener;

    /** Notified when an item has been moved to a new index. */
    private final ReorderListener reorderListener;
    /** The item from the list that is currently being dragged. */
    private Widget draggedItem = null;
    /** The top of the pressed item at the time it was pressed. */
    private float draggedTop;
    /** The height of the item that we are dragging, so we know how much to offset the other cards that we pass over as we drag. */
    private float draggedHeight;
    /** The width of the tab item. */
    private float itemWidth = 0;
    /** The drag y offset from the top of the item that is being dragged. */
    private float grabOffset;
    /** The index of the list at the position where we originally touched down, this is what we will move up or down. */
    private int pressedIndex = -1;
    /** If we start to drag a card, where this card should be dropped. */
    private int dropIndex = -1;
    /** Whether we are dragging. */
    private boolean dragging = false;
    private float backgroundColor = theme.accentColors.first;

    private boolean pressed = false;
    private float pressY;
    private final Hitbox dropMarker;

    /**
     * Constructs a new list whose items can be reordered by dragging.
     * @param reorderListener Notified when an item has been moved.
     */
    public ReorderableList(Navigator stage, ReorderListener reorderListener)
    {
        super(stage);
        this.dropMarker = new Hitbox();
        this.reorderListener = reorderListener;
    }

    public final boolean isActive()
    {
        // True from a press on an item until its release.
        return dragging || pressedIndex != -1;
    }

    /**
     * Adds an item to the list.
     * @param name The name for the item.
     */
    public final void addItem(String name)
    {
        // The item's index equals its position, and onRelease renumbers after each move. No layout
        // happens here.
        ListItem item = new ListItem(stage, name, children.size(), this);
        item.setChangeListener(this);
        children.add(item);
    }

    @Override
    public final void setBounds(float x, float y, float w, float h)
    {
        // Bounds are stored before layoutItems, which reads them. The passed height is ignored and
        // replaced by the derived one.
        left = x;
        top = y;
        width = w;
        layoutItems();
        super.setBounds(x, y, width, height);
    }

    /** Stacks the items vertically and derives the list height from them. */
    private void layoutItems()
    {
        float h = Dimens.itemHeight;
        float top = this.top;
        float plus = Dimens.gap;
        int n = children.size();
        // Example: 3 items of height 40 with gap 8 give 3*40 + 2*8 = 136. With no items this is
        // -gap.
        height = n * h + (n - 1) * plus;

        for (Widget child : children)
        {
            child.setBounds(left, top, width, h);
            top += h + plus;
        }
        if (children.size() > 0)
        {
            // onPress uses this as the hit width, so only presses over the handle column start a
            // drag. It keeps its old value when the list is empty.
            itemWidth = ((ListItem) children.get(0)).frame.width;
        }

        dropMarker.x = left;
        dropMarker.width = width;
        dropMarker.height = Dimens.unit;
    }

    @Override
    public final void layout()
    {
        // Items are laid out in setBounds.
    }

    @Override
    public final void invalidate()
    {
        for (int i = 0; i < children.size(); i++)
        {
            children.get(i).invalidate();
        }
    }

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
        // super runs first so the items receive the event; only this list's own result is
        // returned.
        super.touchDown(screenX, screenY, pointer, button);
		return trackTouchDown(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer)
	{
        super.touchDragged(screenX, screenY, pointer);
		return trackTouchDragged(screenX, screenY, pointer);
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
        super.touchUp(screenX, screenY, pointer, button);
        return trackTouchUp(screenX, screenY, pointer, button);
    }

	@Override
	public final boolean touchDown(float x, float y, int pointer)
	{
	    // A second pointer is ignored while one press is held.
	    if (pressed)
	    {
	        return false;
	    }

	    // Item bounds are absolute, so the local point is shifted to match.
	    x += left;
	    y += top;
	    pressedIndex = -1;
        for (int i = 0; i < children.size(); i++)
        {
            Widget child = children.get(i);
            if (child.left <= x && child.top <= y && child.left + itemWidth >= x && child.top + child.height >= y)
            {
                pressedIndex = i;
                draggedItem = child;
                draggedTop = child.top;
                draggedHeight = child.height;
                break;
            }
        }
        if (pressedIndex == -1)
        {
            pressed = false;
            return false;
        }
        else
        {
            pressY = y - top;
            pressed = true;
            return true;
        }
    }

    @Override
    public final void touchDragged(float x, float y)
    {
        if (!pressed)
        {
            return;
        }
        // The event that crosses the threshold only records grabOffset, so the item keeps its
        // offset under the pointer instead of jumping.
        if (!dragging && Math.abs(pressY - y) > Dimens.dragThreshold)
        {
            dragging = true;
            grabOffset = children.get(pressedIndex).top - y - top;
            return;
        }

        if (dragging)
        {
            final Widget item = children.get(pressedIndex);
            // Clamped so the item's top never goes above y 0.
            item.setBounds(item.left, Math.max(top + y + grabOffset, 0), item.width, item.height);
            dropIndex = -1;
            for (int i = 0; i < children.size(); i++)
            {
                final float top;
                final float height;
                // The dragged item's slot is judged by where it was pressed, since its live bounds
                // follow the pointer.
                if (i == pressedIndex)
                {
                    top = draggedTop;
                    height = draggedHeight;
                }
                else
                {
                    final Widget child = children.get(i);
                    top = child.top;
                    height = child.height;
                }
                // Drop before the first item whose midpoint lies below the pointer.
                if (this.top + y < top + height * 0.5f)
                {
                    dropIndex = i;
                    dropMarker.y = top - Dimens.gap;
                    break;
                }
            }
            // The pointer is below every midpoint, so drop after the last item. A press implies at
            // least one item exists.
            if (dropIndex == -1)
            {
                dropIndex = children.size();
                Widget dropItem = children.get(dropIndex - 1);
                dropMarker.y = dropItem.top + dropItem.height;
            }
        }
    }

    @Override
    public final void touchUp(float x, float y, int pointer)
    {
        pressed = false;
        draggedItem = null;
        if (pressedIndex == -1 || dropIndex == -1)
        {
            dragging = false;
            pressedIndex = -1;
            return;
        }
        // dropIndex counts slots with the dragged item still in place, and removing it shifts
        // later slots down by one. Example: moving index 1 to slot 3 inserts at 2.
        if (dropIndex > pressedIndex)
        {
            dropIndex--;
        }

        // Now if we have a drop position, we need to move the widget that we picked up to the new index spot
        final Widget dragged = children.get(pressedIndex);
        // After the move, labels are renumbered so each index again equals its position for click
        // and change callbacks.
        children.remove(pressedIndex);
        children.add(dropIndex, dragged);

        // reassign the idx to each therm, so we know when we took an idx from them
        for (int i = 0; i < children.size(); i++)
        {
            ((ListItem) children.get(i)).label.index = i;
        }

        layoutItems();

        // now here we can acknowledge that the order has been swapped
        if (reorderListener != null)
        {
            // Reports the original index and the adjusted insertion index.
            reorderListener.onReorder(pressedIndex, dropIndex);
        }

        dragging = false;
        pressedIndex = -1;
        dropIndex = -1;
        dropMarker.y = 0;
    }

    @Override
    public final void draw(PoolBatch batch, float delta)
    {
        super.draw(batch, delta);

        if (draggedItem != null)
        {
            // Drawn a second time after all items so the dragged item appears on top.
            draggedItem.draw(batch, delta);
        }

        batch.setPackedColor(backgroundColor);

        if (dragging)
        {
            batch.draw(font, dropMarker.x, dropMarker.y, dropMarker.width, dropMarker.height);
        }
    }

    @Override
    public final void onChange(int idx)
    {
        if (changeListener != null)
        {
            changeListener.onChange(idx);
        }
    }

    @Override
    public final void onClick(int idx)
    {
        if (clickListener != null)
        {
            clickListener.onClick(idx);
        }
    }
}
