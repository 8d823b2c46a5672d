/*
 * Edits a label item's text, margin and orientation. It keeps its own heading and multiline field,
 * bound after the parent's bind to the same label key, and replaces the parent's rows with label,
 * margin and an orientation editor, so the visibility row is not shown. The nested
 * OrientationEditor is a widget of its own that binds the orient key and builds its own layout
 * once bindOrientation is given a target table.
 */
package lorviDex.settings4;

import lorviDex.info.InfoTable;
import lorviDex.binding.OptionBinding;
import lorviDex.binding.TextBinding;
import lorviDex.widget.WidgetContainer;
import lorviDex.chooser.Spacer;
import lorviDex.input.TextInputControl;
import lorviDex.items.Item;
import lorviDex.layout2.NodeLayout;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.selector2.ListSelector;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings panel for label items.
 *
 * <p>Shows the label text, margin and orientation settings.</p>
 *
 * @see ActionListPanel
 */
public final class LabelPanel extends ActionListPanel {

    /**
     * The parent's own label field is private, so this panel adds a second one bound to the same
     * label key; only this one appears in the layout.
     */
    private final TextInputControl labelField2 = new TextInputControl(stage, "Label");
    private final TextLabel labelHeading = new TextLabel(stage, "Label");
    private final OrientationEditor orientationPanel = new OrientationEditor(stage);

    public LabelPanel(Navigator nav) {
        super(nav);
        addChild(orientationPanel);
        addChild(labelField2);
        addChild(labelHeading);

        labelField2.multiline = true;
        labelField2.setHeight(2.5f * labelField2.measure().y);
    }

    @Override
    public final void bind(Item<?> item, Callback cb, IndexedTarget it, SizeListener sl) {
        super.bind(item, cb, it, sl);
        // Both bindings come after the parent's bind, which sets target.
        orientationPanel.bindOrientation(target);
        labelField2.bindTextSource(new TextBinding("label", target));
    }

    @Override
    protected final List<Child> createLayoutItems() {
        List<Child> items = new ArrayList<Child>();
        items.add(createRow(labelHeading, labelField2));
        items.add(createRow(marginLabel, marginSelector));
        // The orientation editor is one grid cell of its own, so the three items fit in a single
        // row.
        items.add(orientationPanel);
        return items;
    }

    /**
     * Pairs an Orientation heading with a selector for the orient key; it has no state beyond its
     * child controls.
     */
    public static final class OrientationEditor extends WidgetContainer {

        private final TextLabel orientationLabel = new TextLabel(stage, "Orientation");
        private final ListSelector orientationSelector = new ListSelector(stage);
        private final Spacer orientationSection = new Spacer(stage);

        public OrientationEditor(Navigator nav) {
            super(nav);
            addChild(orientationSection);
            addChild(orientationLabel);
            addChild(orientationSelector);
        }

        /**
         * The caller passes the table to write, which must already be set; the selector stores
         * Auto as 0, Horizontal as 1 and Vertical as 2.
         */
        public final void bindOrientation(InfoTable target) {
            orientationSelector.bindOptions(
                    new OptionBinding("orient", target),
                    new Option[]{
                            Option.of("Auto", 0),
                            Option.of("Horizontal", 1),
                            Option.of("Vertical", 2)});
        }

        @Override
        public final Child buildLayout() {
            // Heading first, then the spacer section, then the selector.
            return new NodeLayout(orientationLabel, orientationSection, orientationSelector).build();
        }
    }
}
