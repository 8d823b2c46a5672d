package lorviDex.analyzer;

import lorviDex.ui.Callback;
import lorviDex.control2.ChoiceControl;
import lorviDex.geom.Rect;
import lorviDex.option.Option;
import lorviDex.param.ParamSpec;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.SelectorBase;
import lorviDex.ui3.OptionPanel;

/**
 * Popup-driven selector over a fixed list of {@link Option<ParamSpec>} entries;
 * entries without a spec show as "None".
 */
public class MultiSelector extends SelectorBase<ChoiceControl>
{
    protected Option<ParamSpec>[] channels;

    public MultiSelector(Navigator navigator, String title)
    {
        super(navigator, title, new IndicatorLabel(navigator, ""));
    }

    public final void bindChannels(Property<Integer> indexProperty, Option<ParamSpec>[] options)
    {
        // Must be set before selectOption, which indexes into this array.
        channels = options;
        optionMapper.setOptions(options);
        bindValue(indexProperty);

        // initial selection
        int index = indexProperty.getValue();
        // Shows the current value right away instead of waiting for the next change.
        selectOption(index);
    }

    /**
     * Shows the option in the collapsed control: name and color of the spec, or "None"
     * without color when there is no spec.
     */
    private void showChannel(Option<ParamSpec> option)
    {
        ParamSpec paramSpec = option.value;
        // The previous binding is dropped before new text and color are applied.
        innerView.release();
        if (paramSpec == null)
        {
            innerView.setText("None");
            innerView.clearRanges();
            // Only the "None" entry clears the pressed state.
            innerView.setState(false);
        }
        else
        {
            innerView.setText(paramSpec.getName().getWithFallback());
            innerView.bindSource(paramSpec.getColor());
        }
    }

    /**
     * Map domain index to list position via {@link #optionMapper}; updates label if valid.
     *
     * @return always null
     */
    @Override
    public final Option<String> selectOption(int value)
    {
        // indexOf maps the domain value to a list position; when the result is out of range,
        // selectedIndex and the label stay unchanged.
        int index = optionMapper.indexOf(value);

        if (index < 0 || index >= channels.length)
            return null;

        selectedIndex = index;

        Option<ParamSpec> option = channels[selectedIndex];
        showChannel(option);

        // Always returns null, whether or not the value was found.
        return null;
    }

    /** Any tap on the collapsed control re-opens the popup. */
    @Override
    public void onClick(int controlIndex)
    {
        // controlIndex is ignored; the popup opens at the current list position.
        showPopup(selectedIndex);
    }

    /** Opens a popup listing every option, with {@code initialIndex} selected. */
    @Override
    public void showPopup(int initialIndex)
    {
        ItemClickHandler listener = new ItemClickHandler();
        OptionPanel panel = new OptionPanel(stage, title, listener);

        for (Option<ParamSpec> option : channels)
        {
            ParamSpec paramSpec = option.value;
            ChoiceControl control = new ChoiceControl(stage, "");

            if (paramSpec == null)
            {
                control.setText("None");
                control.clearRanges();
                control.setState(false);

                panel.optionList.addItem(control);
            }
            else
            {
                control.bindSource(paramSpec.getColor());
                control.setText(paramSpec.getName().getWithFallback());

                panel.optionList.addItem(control);
            }
        }

        // initialIndex is a list position, not a domain value.
        panel.setSelection(initialIndex);
        panel.show();
    }

    /** Forwards a popup click to the owning selector. */
    final class ItemClickHandler implements Callback
    {
        @Override
        public final void onClick(int index)
        {
            // index is a popup position, which matches the order of channels.
            selectIndex(index);
        }
    }

    /**
     * Collapsed-control label that adjusts only the vertical placement of its text.
     */
    public static final class IndicatorLabel extends ChoiceControl
    {

        public IndicatorLabel(Navigator navigator, String text)
        {
            super(navigator, text);
        }

        /**
         * Places the label inside the top and bottom padding.
         */
        @Override
        public final void layoutLabel()
        {
            Rect padding = insets();
            label.top = top + padding.y;
            // Example: height 40 with top and bottom padding 5 gives a label of height 30 starting
            // at top + 5.
            label.height = height - padding.height - padding.y;
        }
    }
}
