/*
 * Puts a ReorderableList inside a vertical scroller and keeps the two from acting on the same
 * touch. After each touch event is dispatched, the scroller is locked, or its fling stopped, while
 * the list reports an item pressed or being dragged. This way moving a row does not scroll the
 * view.
 */
package lorviDex.panels;

import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.ReorderListener;
import lorviDex.widget.WidgetContainer;

public final class TabView extends WidgetContainer
{
    private final ScrollerBase scrollBar;
    public final ReorderableList list;

    public TabView(Navigator stage, ReorderListener reorderListener)
    {
        super(stage);
        scrollBar = new VerticalScroller(stage);
        list = new ReorderableList(stage, reorderListener);
        scrollBar.addItem(list);
        addChild(scrollBar);
    }

    public final void setListener(IndexedTarget changeListener)
    {
        list.changeListener = changeListener;
    }

    public final void refreshIfSized()
    {
        if (width > 1 && height > 1)
        {
            layout();
        }
    }

    public final void addItem(String itemName)
    {
        list.addItem(itemName);
    }

    @Override
    public final void layout()
    {
        // Height 1 is only a placeholder, because ReorderableList.setBounds recomputes its own
        // height from the item count.
        list.setBounds(left, top, width, 1);
        scrollBar.setBounds(left, top, width, height);
    }

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        // The event is dispatched before isActive is read, so the lock reflects the press the list
        // has just handled.
        final boolean reza = super.touchDown(screenX, screenY, pointer, button);
        boolean isActive = list.isActive();
        scrollBar.locked = isActive;
        return reza;
    }

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer)
    {
        final boolean reza = super.touchDragged(screenX, screenY, pointer);
        if (list.isActive())
        {
        	scrollBar.stopFling();
        }
        return reza;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        final boolean reza = super.touchUp(screenX, screenY, pointer, button);
        // Once the list's release handler has run, it has cleared its pressed and dragging state,
        // so isActive turns false and the scroller unlocks here.
        scrollBar.locked = list.isActive();
        return reza;
	}
}
