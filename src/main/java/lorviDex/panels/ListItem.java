/*
 * Shows one row of a reorderable list: a SplitPane grip on the left and a BaseControl label
 * filling the rest. The constructor gives the label its index and click callback. Layout splits
 * the width between the two parts, and draw paints the grip and then the label. Screen-coordinate
 * touch events go to the label alone, while the local-coordinate touch handlers do nothing, so
 * dragging a row is left to the containing list.
 */
package lorviDex.panels;

import lorviDex.control2.BaseControl;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.Widget;

public final class ListItem extends Widget
{
    /** Split handle drawn to the left of the label. */
    final SplitPane frame;
    /** Name of selection. */
    final BaseControl label;

    /**
     * Constructs an Item.
     */
    public ListItem(Navigator stage, String name, int index, Callback clickListener)
    {
        super(stage);
        label = new BaseControl(stage, name);
        label.clickListener = clickListener;
        // ReorderableList rewrites this index after every drop, so clicks and changes report the
        // row's current position.
        label.index = index;
        frame = new SplitPane(stage);
    }

    /**
     * Sets the {@link IndexedTarget} for this item.
     */
    public final void setChangeListener(IndexedTarget changeListener)
    {
        label.setTarget(changeListener);
    }

    @Override
    public final void invalidate()
    {
        label.getLabel().invalidate();
    }

    @Override
    public final void layout()
    {
        // The grip gets the smaller of 60 units or a fifth of the row. For a row 300 wide, a fifth
        // is 60, so if 60 units exceed 60 the grip is 60 wide and the label gets 240 minus the
        // gap.
        float tabWidth = Math.min(Dimens.unit * 60.0f, width * 0.2f);
        float g = Dimens.gap;
        frame.setBounds(left, top, tabWidth, height);
        label.setBounds(left + tabWidth + g, top, width - tabWidth - g, height);
    }

    @Override
    public final void draw(PoolBatch batch, float delta)
    {
        frame.draw(batch, delta);
        label.draw(batch, delta);
    }

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
        return label.touchDown(screenX, screenY, pointer, button);
	}

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return label.touchDragged(screenX, screenY, pointer);
    }

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
        return label.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public final void release()
	{
		label.release();
		frame.release();
	}

	@Override
	public final boolean touchDown(float x, float y, int pointer)
	{
	    return false;
	}

	@Override
	public final void touchUp(float x, float y, int pointer)
	{
		return;
	}

    @Override
    public final void touchDragged(float x, float y)
    {
    }
}
