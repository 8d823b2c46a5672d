/*
 * Lays out a text label on top, with every later child chained beneath it inside a margined box,
 * and sets the viewport to the size this produces.
 */
package lorviDex.widgets;

import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.Chain;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public class ContentPanel extends WidgetContainer {
    public final TextLabel content;

    public ContentPanel(Navigator navigator, String text) {
        super(navigator);
        this.content = new TextLabel(navigator, text, 1);
        addChild(content);
    }

    @Override
    public final void layout() {
        BoxBuilder header = new BoxBuilder(Dimens.margin);
        header.add(content);

        Chain chain = new Chain();
        // Starting at 1 skips the label, which the constructor adds as child 0.
        for (int c=1; c < children.size(); ++c) {
            Widget child = children.get(c);
            chain.add(child);
        }
        header.content = chain.build();
        header.build();

        header.setBounds(left, top, width, height);
        viewport.x = header.measure().x;
        // Height is the chain's height plus the label's height plus one margin, while width comes
        // from the whole box.
        viewport.y = chain.measure().y + content.measure().y + Dimens.margin;
    }
}
