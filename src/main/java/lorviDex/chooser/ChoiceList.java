package lorviDex.chooser;

import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.control2.Button;
import lorviDex.control2.ControlFactory;
import lorviDex.label.IconLabel;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.node.Child;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.app.ThreadTask;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;

/**
 * List of selection buttons bound to one index property, optionally with an icon
 * label per button ({@link IconLabel}).
 *
 * <p>Items are replaced via {@link #setItems(ChoiceItem[])}; the buttons are rebuilt
 * through {@link ItemRebuildTask} when the item count changes.
 */
public class ChoiceList extends ActorGroup<Button> implements ChangeListener, Callback
{
    /**
     * Null until setSelection is called; onClick and selectedValue fall back when it is unset.
     */
    private Property<Integer> selection;
    private ChoiceItem[] items;

    /** True: rows stacked in a column, split into rows of eight when buttons get too narrow. */
    public boolean stacked = true;

    public ChoiceList(Navigator navigator)
    {
        super(navigator);
    }

    /**
     * Creates the list and builds buttons for the given items.
     */
    public ChoiceList(Navigator navigator, ChoiceItem[] items)
    {
        this(navigator);
        setItems(items);
    }

    /**
     * Two-way binding: clicks write selection; external value changes update highlight.
     */
    public final void setSelection(Property<Integer> selection)
    {
        if (this.selection != null)
        {
            this.selection.removeListener(this);
        }
        this.selection = selection;
        // This list stays registered as a listener until release or a later setSelection removes it.
        selection.addListener(this);
        updateItemStates();
    }

    /**
     * Replaces the items; buttons are rebuilt only when the item count changes.
     */
    public final void setItems(ChoiceItem[] newItems)
    {
        items = newItems;
        // The field is assigned before the task runs, so its updateItemStates call compares the
        // buttons against the new array.
        new ItemRebuildTask(newItems, this).runOnMainThread();
    }

    /** Releases the selection binding. */
    @Override
    public final void release()
    {
        super.release();
        if (selection != null)
        {
            selection.removeListener(this);
        }
    }
    
    public final boolean hasItems()
    {
        return children.size() > 0;
    }


    @Override
    public final Child buildLayout()
    {
        // The defaults put every item in one row; only the stacked branch can change them.
        int itemCount = children.size();
        int rowsPerGroup = 1;
        int itemsPerRow = itemCount;

        BoxLayout outer;
        if (stacked)
        {
            outer = new ColumnLayout(0, Dimens.gap);
            outer.crossMode = 1;

            // Splits when each item would get less than half a control width. Example: 10 items,
            // width 400 and controlWidth 100 give 40 < 50, so rows hold 8 and 2 items (ceil(10 /
            // 8) = 2).
            if ((width / (float) itemCount) < (0.5f * Dimens.controlWidth))
            {
                itemsPerRow = 8;
                rowsPerGroup = (int) Math.ceil((double) itemCount / 8.0);
            }
            else
            {
                itemsPerRow = itemCount;
                rowsPerGroup = 1;
            }
        }
        else
        {
            outer = new RowLayout(0, Dimens.gap);
            outer.crossMode = 1;
        }

        int i = 0;
        for (int j = 0; j < rowsPerGroup; j++)
        {
            BoxLayout inner;
            if (stacked)
            {
                inner = new RowLayout(2, Dimens.gap);
            }
            else
            {
                inner = new ColumnLayout(0, Dimens.gap);
            }
            // The index i carries over between rows, and the break stops at the last child, so the
            // final row may be shorter than itemsPerRow.
            for (int k = 0; k < itemsPerRow; k++)
            {
                inner.addChild((Widget) children.get(i++));
                if (i >= children.size())
                {
                    break;
                }
            }
            inner.build();
            if (stacked)
            {
                // Stacked rows are fixed to one button height.
                inner.setHeight(Dimens.buttonHeight);
            }
            outer.addChild(inner);
        }
        outer.build();

        if (stacked)
        {
            outer.setWidth(-1.0F);
        }
        else
        {
            outer.setHeight(-1.0F);
        }

        return outer;
    }

    @Override
    public void onClick(int index)
    {
        if (selection == null)
            return;
        // This list is passed as the sender; dataChanged ignores the sender, so the highlight is
        // refreshed whatever the source of the change.
        selection.setValue(index, this);
    }


    /** Current selection index, or 0 when unbound. */
    protected int selectedValue()
    {
        if (selection == null)
            return 0;
        return selection.getValue();
    }


    /**
     * Update pressed visual state per button; no-op while the button count differs from the item count.
     */
    private void updateItemStates()
    {
        // While a rebuild is pending, the button count and item count differ; skipping avoids
        // reading a button position that does not exist.
        if (items == null || children.size() != items.length)
        {
            return;
        }

        int selectedIndex = selectedValue();

        for (int i = 0; i < items.length; i++)
        {
            ChoiceItem item = items[i];
            int index = item.index;

            Button button = children.get(i);
            // The button's value is the item's index, which may differ from the button's position
            // in the list.
            button.index = index;
            
            boolean pressed = matchesValue(item, selectedIndex);
            button.setState(pressed);
        }
    }

    /**
     * Pressed when the selection equals the item's index or any of its extraValues; null
     * extraValues means only the index counts.
     */
    private static boolean matchesValue(ChoiceItem item, int selectedIndex)
    {
        if (item.index == selectedIndex)
            return true;
        if (item.extraValues != null)
        {
            for (int i = 0; i < item.extraValues.length; i++)
            {
                if (item.extraValues[i] == selectedIndex)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void dataChanged(Object value, Object sender)
    {
        updateItemStates();
    }

    /** Creates the button label, with an icon when the item has one. */
    static final class ItemLabelFactory implements ControlFactory
    {
        private final ChoiceItem item;

        ItemLabelFactory(ChoiceItem item)
        {
            this.item = item;
        }

        @Override
        public final TextLabel create(Navigator context, String text)
        {
            // An iconIndex of -1 means no icon, so a plain text label is created.
            if (item.iconIndex != -1)
            {
                return new IconLabel(context, text, item.iconIndex);
            }
            else
            {
                return new TextLabel(context, text, 0, 0);
            }
        }
    }

    /**
     * Rebuilds the buttons when the item count changed, then refreshes their states.
     */
    final class ItemRebuildTask extends ThreadTask
    {
        private final ChoiceItem[] items;
        private final Callback owner;

        ItemRebuildTask(ChoiceItem[] items, Callback owner)
        {
            this.items = items;
            this.owner = owner;
        }

        @Override
        public final void execute()
        {
            // With an equal count the existing buttons are kept, so their labels and icons stay as
            // they were; only value and pressed state are refreshed.
            boolean itemsChanged = (children.size() != items.length);

            if (itemsChanged)
            {

                // unbind old items
                for (Button control : children)
                {
                    // Old buttons are released before the clear so they drop their bindings.
                    control.release();
                }
                children.clear();

                // create new items
                for (ChoiceItem item : items)
                {
                    Button control = new Button(stage, "", theme.buttonColors.first, new ItemLabelFactory(item));
                    // A literal label takes precedence over labelSource.
                    if (item.label != null)
                    {
                        control.setText(item.label);
                    }
                    else
                    {
                        control.setText(item.labelSource);
                    }
                    // Clicks on the button are reported to the owner.
                    control.clickListener = owner;

                    addChild(control);
                }
            }

            updateItemStates();

            // A relayout only happens after the buttons were replaced and once the list has a
            // size; an unsized list is laid out later.
            if (width > 0 && height > 0 && itemsChanged)
            {
                layout();
            }
        }
    }
}
