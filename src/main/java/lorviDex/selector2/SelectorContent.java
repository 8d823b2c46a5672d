/*
 * Label control for selectors whose layout only fits the label vertically inside the insets,
 * leaving its left edge and width to SelectorBase.layout.
 */
package lorviDex.selector2;

import lorviDex.control2.BaseControl;
import lorviDex.geom.Rect;
import lorviDex.screen.Navigator;

final class SelectorContent extends BaseControl {

    SelectorContent(Navigator navigator, String text) {
        super(navigator, text);
    }

    @Override
    public final void layoutContent() {
        Rect margins = insets();
        label.top = top + margins.y;
        label.height = height - margins.height - margins.y;
    }
}
