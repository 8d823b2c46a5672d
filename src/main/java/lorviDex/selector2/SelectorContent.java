package lorviDex.selector2;

import lorviDex.control.LabeledControl;
import lorviDex.geom.Rect;
import lorviDex.screen.Navigator;

final class SelectorContent extends LabeledControl {

    SelectorContent(Navigator navigator, String text) {
        super(navigator, text);
    }

    /**
     * Only the vertical extent of the content view is inset by the margins. Its horizontal
     * placement is left unchanged.
     */
    @Override
    public final void layoutContent() {
        Rect margins = getMargins();
        contentView.top = top + margins.top;
        contentView.height = height - margins.bottom - margins.top;
    }
}
