package lorviDex.items;

import lorviDex.layout2.Chain;
import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling page of setting items. Items flow left to right at their preferred sizes and wrap to
 * the page width; an item that asks for the full width, such as a section header, takes a row of its
 * own.
 */
public class BaseItemsPage extends WidgetContainer {
    protected final ScrollerBase container;
    protected final List<Widget> items = new ArrayList<>();

    public BaseItemsPage(Navigator navigator) {
        super(navigator);
        container = new VerticalScroller(navigator);
        addChild(container);
    }

    public final void addItem(Widget item) {
        items.add(item);
        container.addItem(item);
        // Layout waits until the page has a size.
        if (width > 0 && height > 0) {
            layout();
        }
    }

    @Override
    public void layout() {
        Chain chain = new Chain(Dimens.gap);
        for (Widget item : items) {
            chain.add(item);
        }
        chain.setMaxWidth(width);
        chain.build();
        chain.setBounds(left, top, width, chain.measure().y);
        container.setBounds(left, top, width, height);
    }

    @Override
    public void release() {
        for (Widget item : items) {
            item.release();
        }
    }
}
