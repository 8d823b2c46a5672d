/*
 * Lets the user drag a child sideways to a new position. touchDown records which child was hit and
 * its original geometry. touchDragged starts a drag once the touch moves past the touch slop, then
 * moves the child and works out a drop index and marker. touchUp moves the child within the list,
 * reports the old and new indices, and lays out again. While a child is held it is drawn a second
 * time on top, and onChange ends any drag and passes the pressed index to listener.
 */
package lorviDex.mixer5;

import lorviDex.widgets.Hitbox;
import lorviDex.touch.ClickHandler;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.node.Child;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.ReorderListener;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * Row of items that can be reordered by dragging them sideways.
 */
public final class ReorderList extends WidgetContainer implements IndexedTarget
{
	public  IndexedTarget 	listener;
	private Widget        pressedItem  = null;
	private int             pressedIndex = -1;
	private int             targetIndex  = -1;
	private float           itemX;
	private float           itemWidth;
	private float           grabOffset;
	private float           pressX;
	private boolean         dragging     = false;
	private final ClickHandler touchTracker = new ClickHandler(this, null, this);
	private final Hitbox    dropMarker = new Hitbox();
	private final ReorderListener 		changeListener;

	public ReorderList(Navigator screen, ReorderListener changeListener)
	{
		super(screen);
		this.changeListener = changeListener;
	}

	@Override
	public void layout()
	{
		BoxLayout rowLayout = new RowLayout(0, Dimens.gap);
		rowLayout.crossMode = 1;
		for (Widget widget : children)
		{
			// Each child gets half a gap of horizontal padding on both sides, inside a row spaced
			// by Dimens.gap.
			Child child = new PaddedLayout(widget)
				  .setPadding(0)
				  .setHorizontalPadding(Dimens.gap * 0.5f)
				  .build();

			rowLayout.addChild(child);
		}
		// touchUp calls this method to return a dragged child to its slot.
		rowLayout.build().setBounds(left, top, width, height);

		dropMarker.y = top;
		dropMarker.height = height;
		// The marker spans the full height and is one padding wide; its x is set during a drag.
		dropMarker.width = Dimens.padding;
	}

	@Override
	public boolean onTouchDown(int x, int y, int pointer, int button)
	{
		return trackTouchDown(x, y, pointer, button);
	}

	@Override
	public boolean onTouchDragged(int x, int y, int pointer)
	{
		return trackTouchDragged(x, y, pointer);
	}

	@Override
	public boolean onTouchUp(int x, int y, int pointer, int button)
	{
		return trackTouchUp(x, y, pointer, button);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		// A new press is ignored while a drag is running.
		if (dragging)
		{
			return false;
		}

		touchTracker.arm(pointer);

		// The touch is offset by left and top so it can be compared with the children's bounds.
		float localX = left + x;
		float localY = top + y;

		int index = -1;

		// The loop does not stop at the first hit, so if children overlap the last one hit wins.
		for (int i = 0; i < children.size(); i++)
		{
			Widget widget = children.get(i);
			if (widget.left <= localX && widget.top <= localY &&
				  widget.width + widget.left >= localX &&
				  widget.height + widget.top >= localY)
			{
				pressedItem  = widget;
				itemX        = widget.left;
				itemWidth    = widget.width;
				index        = i;
			}
		}

		if (index == -1)
		{
			return false;
		}

		pressedIndex = index;
		pressX = localX;
		return true;
	}

	@Override
	public void touchDragged(float x, float y)
	{
		touchTracker.hitTest(x, y);

		if (!containsRelative(x, y))
		{
			return;
		}

		float localX = x + left;

		// When a drag starts, grabOffset keeps the distance from the touch to the child's left
		// edge so the child does not jump; for example, a child at 100 pressed at 130 gives -30.
		if (!dragging && Math.abs(pressX - localX) > Dimens.touchSlop)
		{
			dragging = true;
			grabOffset = children.get(pressedIndex).left - localX;
			touchTracker.reset();
		}
		else if (dragging && pressedIndex >= 0)
		{
			touchTracker.reset();

			// Drag pressed item along touch X.
			Widget drag = children.get(pressedIndex);
			// Clamped at 0, so the child cannot be dragged to the left of x 0.
			drag.setBounds(Math.max(grabOffset + localX, 0), drag.top, drag.width, drag.height);

			// First slot whose midpoint lies to the right of the touch.
			targetIndex = -1;
			for (int i = 0; i < children.size(); i++)
			{
				float slotX;
				float slotWidth;
				if (i == pressedIndex)
				{
					// The pressed item has moved with the touch; use its
					// geometry from the time of the press instead.
					slotX     = itemX;
					slotWidth = itemWidth;
				}
				else
				{
					Widget sibling = children.get(i);
					slotX     = sibling.left;
					slotWidth = sibling.width;
				}

				// For example, with slots at 0 and 60, each 50 wide, a touch at 40 is past the
				// first midpoint (25) but before the second (85), so the target is 1 and the
				// marker sits one gap left of 60.
				if (localX < slotX + slotWidth * 0.5f)
				{
					targetIndex = i;
					dropMarker.x = slotX - Dimens.gap;
					break;
				}
			}

			// A touch past every midpoint targets one past the end and puts the marker after the
			// last child; the list is not empty here, because the press found a child.
			if (targetIndex == -1)
			{
				targetIndex = children.size();
				Widget last = children.get(targetIndex - 1);
				dropMarker.x = last.left + last.width;
			}
		}
	}

	@Override
	public void touchUp(float x, float y, int pointer)
	{
		pressedItem = null;
		touchTracker.release();

		// With no press, or no target because no drag move followed the slop, nothing is
		// reordered; a drag that had started is undone by the relayout.
		if (pressedIndex == -1 || targetIndex == -1)
		{
			if (dragging)
			{
				dragging = false;
				layout();
			}
			return;
		}

		// Removing the pressed child shifts later indices down by one. For example, moving child 1
		// before slot 3 inserts it at 2, giving 0,2,1,3.
		if (targetIndex > pressedIndex)
		{
			--targetIndex;
		}

		Widget removed = children.get(pressedIndex);
		children.remove(pressedIndex);
		children.add(targetIndex, removed);

		if (changeListener != null)
		{
			// The listener gets the original index and the adjusted index, after the children have
			// already been reordered.
			changeListener.onReorder(pressedIndex, targetIndex);
		}

		layout();
		dragging = false;
		targetIndex = -1;
		dropMarker.x = 0;
	}

	@Override
	public void draw(PoolBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		// Drawing the pressed child again puts it above its siblings while it is held.
		if (pressedItem != null)
		{
			pressedItem.draw(batch, parentAlpha);
		}

		batch.setPackedColor(theme.accentColors.second);
		if (dragging)
		{
			batch.draw(font, dropMarker.x, dropMarker.y, dropMarker.width, dropMarker.height);
		}
	}

	@Override
	public void onChange(int index)
	{
		dragging = false;
		// pressedIndex is reported rather than the index argument.
		listener.onChange(pressedIndex);
	}
}
