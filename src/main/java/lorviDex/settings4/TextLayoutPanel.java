/*
 * Adds text position and text format selectors to the action list panel, bound to the tpos and
 * textFormat keys after the parent's bind has set target, and appended as two rows after the
 * parent's three.
 */
package lorviDex.settings4;

import lorviDex.binding.OptionBinding;
import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.selector2.ListSelector;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

import java.util.List;

/**
 * Settings panel for text items.
 *
 * <p>Shows Text position selector (left/center/right) and
 * Text format selector (scale/fixed/wrap), followed by the base
 * {@link ActionListPanel} layout.</p>
 *
 * @see ActionListPanel
 */
public final class TextLayoutPanel extends ActionListPanel {

    private final ListSelector positionSelector = new ListSelector(stage);
    private final TextLabel positionLabel = new TextLabel(stage, "Text position:");

    private final ListSelector formatSelector = new ListSelector(stage);
    private final TextLabel formatLabel = new TextLabel(stage, "Text format:");

    public TextLayoutPanel(Navigator nav) {
        super(nav);
        addChild(positionSelector);
        addChild(positionLabel);
        addChild(formatLabel);
        addChild(formatSelector);
    }

    @Override
    public final void bind(Item item, Callback cb, IndexedTarget it, SizeListener sl) {
        super.bind(item, cb, it, sl);
        // Listed Left, Center, Right, but the stored values are 1, 0 and 2, so Center stores 0.
        positionSelector.bindOptions(
                new OptionBinding("tpos", target),
                new Option[]{
                        Option.of("Left", 1),
                        Option.of("Center", 0),
                        Option.of("Right", 2)});
        formatSelector.bindOptions(
                new OptionBinding("textFormat", target),
                new Option[]{
                        Option.of("Scale", 0),
                        Option.of("Fixed", 1),
                        Option.of("Wrap", 2)});
    }

    @Override
    protected final List<Child> createLayoutItems() {
        // Three parent rows plus these two give five items: one grid row of four and one of one.
        List<Child> items = super.createLayoutItems();
        items.add(createRow(positionLabel, positionSelector));
        items.add(createRow(formatLabel, formatSelector));
        return items;
    }
}
