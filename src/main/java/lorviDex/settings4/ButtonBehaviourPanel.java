/*
 * Adds a touch mode selector, a theme style chooser built from a map given at construction, and a
 * label visibility toggle to the action list panel. bind runs the parent binding first, so target
 * is set before these controls are bound to it. The theme and label rows are appended after the
 * parent's rows, and the touch mode row becomes the only Behaviour item, which makes the parent
 * show that section.
 */
package lorviDex.settings4;

import lorviDex.setting.SettingBoolean;
import lorviDex.binding.OptionBinding;
import lorviDex.control2.BaseControl;
import lorviDex.items.Item;
import lorviDex.tuple.NamedLink;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.selector2.ListSelector;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

import java.util.List;
import java.util.Map;

/**
 * Settings panel for a button/toggle with touch and display options.
 *
 * <p>Provides: Behaviour (single press, long press, touch, momentary, none),
 * Touch mode, Theme style selector, Label with visibility toggle,
 * and the base {@link ActionListPanel} layout.</p>
 *
 * @see ActionListPanel
 */
public final class ButtonBehaviourPanel extends ActionListPanel {

    private final ListSelector behaviourSelector = new ListSelector(stage);
    private final TextLabel touchModeLabel = new TextLabel(stage, "Touch mode");

    private final ListSelector styleSelector = new ListSelector(stage);
    private final TextLabel themeLabel = new TextLabel(stage, "Theme");
    private final TextLabel labelCaption = new TextLabel(stage, "Label");
    private final BaseControl showLabelToggle = new BaseControl(stage, "Visible");

    /**
     * Map keys are the stored style values and each NamedLink's label is the text shown; the map
     * is read at every bind.
     */
    private final Map<Integer, NamedLink<Float>> styleOptions;

    public ButtonBehaviourPanel(Navigator nav, Map<Integer, NamedLink<Float>> styles) {
        super(nav);
        styleOptions = styles;
        addChild(behaviourSelector);
        addChild(styleSelector);
        addChild(themeLabel);
        addChild(touchModeLabel);
        addChild(labelCaption);
        addChild(showLabelToggle);
    }

    @Override
    public final void bind(Item item, Callback cb, IndexedTarget it, SizeListener sl) {
        super.bind(item, cb, it, sl);

        // The stored value is each option's number, not its position: Touch is listed third but
        // stores 4, while Momentary stores 2 and None 3.
        behaviourSelector.bindOptions(
                new OptionBinding("behave", target),
                new Option[]{
                        Option.of("Single press", 0),
                        Option.of("Long press", 1),
                        Option.of("Touch", 4),
                        Option.of("Momentary", 2),
                        Option.of("None", 3)});

        // One option per map entry, in the map's iteration order; an empty map leaves the selector
        // with no options.
        Option[] options = new Option[styleOptions.size()];
        int i = 0;
        for (Map.Entry<Integer, NamedLink<Float>> entry : styleOptions.entrySet()) {
            options[i++] = Option.of(entry.getValue().label, entry.getKey().intValue());
        }
        styleSelector.bindOptions(new OptionBinding("style", target), options);

        // The toggle writes showLabel on the target, with true given as the third argument.
        showLabelToggle.bind(new SettingBoolean("showLabel", target, true));
    }

    @Override
    protected final List<Child> createLayoutItems() {
        // With the parent's three rows this makes five items, laid out as a row of four and a row
        // of one.
        List<Child> items = super.createLayoutItems();
        items.add(createRow(themeLabel, styleSelector));
        items.add(createRow(labelCaption, showLabelToggle));
        return items;
    }

    @Override
    protected final List<Child> createActionItems() {
        List<Child> items = super.createActionItems();
        // Being the only action item, this row makes the parent add the Behaviour section.
        items.add(createRow(touchModeLabel, behaviourSelector));
        return items;
    }
}
