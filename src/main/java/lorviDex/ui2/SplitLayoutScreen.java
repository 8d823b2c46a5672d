package lorviDex.ui2;

import lorviDex.chooser.ChoiceItem;
import lorviDex.chooser.SplitLayout;
import lorviDex.ui.Dimens;
import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

/**
 * Base for screens with an optional split header. Subclasses lay out only the body.
 */
public abstract class SplitLayoutScreen extends WidgetContainer {
    protected final SplitLayout splitLayout;

    public SplitLayoutScreen(final Navigator navigator, final ChoiceItem[] choiceItems) {
        super(navigator);
        splitLayout = new SplitLayout(navigator, choiceItems);

        super.addChild(splitLayout);
    }

    @Override
    public final void layout() {
        final float split_margin = Dimens.buttonHeight;

        // When split, the header takes a strip Dimens.buttonHeight high and the body gets the rest.
        // For example, a button height of 44 on a height of 600 leaves 556, starting at top + 44.
        if(splitLayout.isSplit()) {
            splitLayout.layout(left, top, width, split_margin);
            onLayout(left, top + split_margin, width, height - split_margin);
        } else {
            onLayout(left, top, width, height);
        }
    }

    protected abstract void onLayout(final float left, final float top, final float width, final float height);
}
