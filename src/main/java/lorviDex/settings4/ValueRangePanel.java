/*
 * Adds a value range editor to the action list panel. refresh rebuilds the action rows, then binds
 * the minimum and maximum fields to the minValue and maxValue keys of the target using the range
 * of the item's first action, or leaves a message saying why there is no range to edit. The nested
 * ValueRangeEditor lays the two fields out under a heading and, as a Callback, dispatches that
 * message when clicked. ConstantValueRange uses a range's step, lookup and formatting but fixes
 * the default at 0 or 1.
 */
package lorviDex.settings4;

import lorviDex.info.InfoTable;
import lorviDex.binding.RangeBinding;
import lorviDex.widget.WidgetContainer;
import lorviDex.chooser.Spacer;
import lorviDex.events.ChangeDispatcher;
import lorviDex.input.ValueEditor;
import lorviDex.items.Item;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.view.ViewNode;
import lorviDex.screen.Navigator;
import lorviDex.binding2.DelegatingProperty;
import lorviDex.range.ParameterRange;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.node.Child;

import java.util.List;

/**
 * Settings panel for editing the min/max value range of a parameter.
 * Shows two {@link ValueEditor} fields (minimum and maximum) grouped
 * in a {@link ValueRangeEditor} widget.
 *
 * @see ActionListPanel
 */
public class ValueRangePanel extends ActionListPanel {

    private final ValueRangeEditor rangeEditor = new ValueRangeEditor(stage);

    public ValueRangePanel(Navigator nav) {
        super(nav);
        addChild(rangeEditor);
    }

    @Override
    public final void refresh(Item<?> item) {
        // Rebuilds the action rows first, which also keeps the list in step with the actions read
        // below.
        super.refresh(item);
        ValueRangeEditor editor = rangeEditor;
        // Clears both fields' secondary listeners, so a message route left by an earlier refresh
        // does not outlast it.
        editor.release();

        InfoTable targetAction = target;
        ValueRangeEditor rangeComponent = editor;

        // Only the first action's range is used; any later actions are ignored here.
        if (item.getActions().size() != 0) {
            ViewNode node = item.getActions().get(0);
            // A detached node is attached just long enough to read its range and then detached
            // again; a node already attached is left as it was.
            boolean isFirstBinding = !node.isAttached();
            if (isFirstBinding) {
                node.attach();
            }

            ParameterRange range = node.getRange();

            if (isFirstBinding) {
                node.detach();
            }

            // With no range, clicks on either field reach the editor, which dispatches the
            // message, and nothing gets bound.
            if (range == null) {
                rangeComponent.message = "Action has no value";
                rangeComponent.minimumField.secondaryListener = rangeComponent;
                rangeComponent.maximumField.secondaryListener = rangeComponent;
                return;
            }

            // The minimum uses 0 as its binding value and as the range default; the maximum below
            // uses 1.
            DelegatingProperty.DescribedProperty minProp = new DelegatingProperty.DescribedProperty<>(
                    new RangeBinding("minValue", targetAction, 0f),
                    new ValueRangePanel.ValueRangeEditor.ConstantValueRange(range, 0f));
            DelegatingProperty.DescribedProperty maxProp = new DelegatingProperty.DescribedProperty<>(
                    new RangeBinding("maxValue", targetAction, 1f),
                    new ValueRangePanel.ValueRangeEditor.ConstantValueRange(range, 1f));

            rangeComponent.minimumField.bindSource(minProp);
            rangeComponent.maximumField.bindSource(maxProp);

        } else {
            // Same routing as the no-range case, with a message asking for an action.
            rangeComponent.message = "Assign an action first";
            rangeComponent.minimumField.secondaryListener = rangeComponent;
            rangeComponent.maximumField.secondaryListener = rangeComponent;
        }
    }

    @Override
    protected List<Child> createLayoutItems() {
        List<Child> items = super.createLayoutItems();
        items.add(rangeEditor);
        return items;
    }

    // ═══════════════════════════════════════════════════════════════
    // ValueRangeEditor — Inner Widget
    // ═══════════════════════════════════════════════════════════════

    /**
     * Compact editor for a min/max value range with a heading.
     */
    static final class ValueRangeEditor extends WidgetContainer implements Callback {

        /**
         * Set by refresh and read by onClick; a refresh that finds a range leaves it as it was but
         * clears the listeners that would use it.
         */
        String message;

        private final TextLabel rangeLabel = new TextLabel(stage, "Value range");
        final ValueEditor minimumField = new ValueEditor(stage, "Minimum value");
        final ValueEditor maximumField = new ValueEditor(stage, "Maximum value");
        private final Spacer rangeControl = new Spacer(stage);

        ValueRangeEditor(Navigator nav) {
            super(nav);
            addChild(rangeControl);
            addChild(minimumField);
            addChild(maximumField);
            addChild(rangeLabel);
        }

        @Override
        public final void release() {
            super.release();
            // Detaches the editor from both fields, so their clicks stop dispatching the message
            // until refresh routes them again.
            minimumField.secondaryListener = null;
            maximumField.secondaryListener = null;
        }

        @Override
        public final Child buildLayout() {
            BoxLayout row = new RowLayout(0, Dimens.gap);
            row.addChild(minimumField);
            row.addChild(maximumField);
            // Heading on top, then the spacer, then a row with the minimum and maximum fields side
            // by side.
            return new NodeLayout(rangeLabel, rangeControl, row.build()).build();
        }

        @Override
        public final void onClick(int index) {
            // The index is ignored; the current message is dispatched with 0.
            ChangeDispatcher.dispatch(message, 0);
        }

        /**
         * Wraps a {@link ParameterRange} with a fixed default value.
         * Delegates all other range operations to the underlying range.
         */
        static final class ConstantValueRange extends ParameterRange {

            private final ParameterRange delegate;
            private final float fixedValue;

            /**
             * Takes the source's step at construction; every other operation except the default is
             * passed to the source.
             */
            private ConstantValueRange(ParameterRange source, float defaultValue) {
                super(source.step);
                delegate = source;
                fixedValue = defaultValue;
            }

            @Override
            public float getDefault() {
                return fixedValue;
            }

            @Override
            public float lookup(float t) {
                return delegate.lookup(t);
            }

            @Override
            public float interpolateValue(float value) {
                return delegate.interpolateValue(value);
            }

            @Override
            public String format(float value) {
                return delegate.format(value);
            }

            @Override
            public String formatValue(float value) {
                return delegate.formatValue(value);
            }

            @Override
            public String getSuffix() {
                return delegate.getSuffix();
            }
        }
    }
}
