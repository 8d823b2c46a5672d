package lorviDex.selector2;

import lorviDex.control2.BaseControl;
import lorviDex.screen.Navigator;

/**
 * List selector showing the current option on a labeled control.
 */
public class ListSelector extends SelectorBase<BaseControl> {
    public ListSelector(Navigator navigator) {
        this(navigator, "");
    }

    /**
     * The inner view is a SelectorContent with empty text. The shown label comes from the selected
     * option.
     */
    public ListSelector(Navigator navigator, String title) {
        super(navigator, title, new SelectorContent(navigator, ""));
    }
}
