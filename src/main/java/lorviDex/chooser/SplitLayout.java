package lorviDex.chooser;

import lorviDex.property.BaseProperty;
import lorviDex.screen.Navigator;

/**
 * The tab row above a split screen. Each item's index is a page id: a press on a tab opens that
 * page, and the tab of the page the screen belongs to is shown pressed.
 */
public final class SplitLayout extends ChoiceList
{
    private final boolean split;

    /**
     * Made while the page that shows the screen is entered, so the current page is the screen's.
     */
    public SplitLayout(Navigator navigator, ChoiceItem[] items)
    {
        super(navigator, items);
        split = items.length > 0;
        setSelection(BaseProperty.of(navigator.currentActivity != null ? navigator.currentActivity.id : -1));
    }

    /** False without items: the screen then gives the whole area to its body. */
    public final boolean isSplit()
    {
        return split;
    }

    public final void layout(float left, float top, float width, float height)
    {
        setBounds(left, top, width, height);
    }

    @Override
    public void onClick(int id)
    {
        if (stage.currentActivity != null && stage.currentActivity.id == id)
            return;
        stage.navigateTo(stage.findActivity(id));
    }
}
