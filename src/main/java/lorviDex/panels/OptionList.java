package lorviDex.panels;

import lorviDex.control2.BaseControl;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.node.Child;
import lorviDex.observable.ListObserver;
import lorviDex.observable.ObservableArrayList;
import lorviDex.observable.ObservableList;
import lorviDex.option.Option;
import lorviDex.option.Selector;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable list of controls. Option indices (positions in the choices) and button indices
 * (positions in items) can differ. The Selector maps between them, and selectedIndex is a button
 * index.
 */
public class OptionList extends WidgetContainer implements ChangeListener, ListObserver, Callback, IndexedTarget
{
    public Callback clickListener;
    /** The scrolling container that holds all of the items in this table. */
    protected final ScrollerBase container;
    /** The Control items that are in the {@link #container}. */
    protected final List<BaseControl> items;
    /** The index of the last selected item in the table. */
    protected int selectedIndex;
    /** Maps option indices to button indices and back. */
    private final Selector choices;
    /** Whether clicking an item selects it. */
    private boolean selectable;
    private Property<Integer> selection;
    private IndexedTarget listener;
    private ObservableArrayList<?> source;

    public OptionList(Navigator stage)
    {
        super(stage);
        items = new ArrayList<>();
        selectedIndex = -1;
        selectable = true;
        choices = new Selector();
        container = new VerticalScroller(stage);
        viewport.x = Dimens.preferredWidth;
        viewport.y = -1;
        addChild(container);
    }

    /** @return The list of {@link Control}s that make up this tables list. */
    public final List<BaseControl> getItems()
    {
        return items;
    }

    public final void setSelection(Property<Integer> selection)
    {
        this.selection = selection;
        if (null == selection)
        {
            return;
        }
        selection.addListener(this);
        highlight(selection.getValue());
        // The property already holds this value, so it is not written back.
        setSelected(selection.getValue(), false);
    }

    public final void setChoices(Option<String> choices[])
    {
        this.choices.setOptions(choices);
        // Items are only ever added here, never removed. Items past choices.length keep their
        // current text.
        final int delta = choices.length - items.size();// We need to add more choices to the list
        if (delta > 0)
        {
            // create the extra Control items that we need to display the options, but use an empty string text
            for (int n = 0; n < delta; n++)
            {
                // Placeholders; the loop below fills in their text.
                addText("");
            }
        }
        for (int i = 0; i < choices.length; i++)
        {
            items.get(i).setText(choices[i].value);
        }
    }

    public final void setListener(IndexedTarget changeListener)
    {
        listener = changeListener;
        // Items are selectable only while a change listener is set, and addItem applies the same
        // rule to later items.
        final boolean selectable = null != changeListener;
        for (BaseControl item : items)
        {
            item.setSelectable(selectable);
        }
    }

    /**
     * Binds this table to a list of objects. The table will add a {@link ListObserver} to the list, and will get
     * notification of any changes to the list. Each item is shown using its toString value.
     * @param source The list to mirror.
     */
    public final void bindSource(ObservableArrayList<?> source)
    {
        this.source = source;
        source.addListener(this);
        // Existing entries are replayed as additions, appending one item each.
        for (int i = 0; i < source.size(); i++)
        {
            onAdded(source.get(i), source, i, 1);
        }
    }

    @Override
    public final void release()
    {
        for (Widget item : items)
        {
            item.release();
        }
        // Unregistered so the property and the source stop notifying a disposed list.
        if (null != selection)
        {
            selection.removeListener(this);
        }
        if (null != source)
        {
            source.removeListener(this);
        }
    }

    /** Removes all item items from the list and table. */
    public final void clearItems()
    {
        for (BaseControl item : items)
        {
            item.release();
        }
        items.clear();
        container.clearItems();
        // Reset because no button index remains valid; the choice mapping is kept.
        selectedIndex = -1;
    }

    /** Array of items to add as individual option items. */
    public final void addAll(Object[] items)
    {
        for (Object item : items)
        {
            // A null element throws here.
            addText(item.toString());
        }
    }

    /**
     * Adds a option to the table.
     * @param text String to use as intro for the option.
     */
    public final void addText(String text)
    {
        addItem(createItem(text));
    }

    /**
     * Creates the new {@link BaseControl} item for this list, by default we use a BaseControl, but this function can be overloaded to
     * create a different item type for the list.
     */
    protected BaseControl createItem(String text)
    {
        return new BaseControl(stage, text);
    }

    /** Completely adds the provided {@link BaseControl} to the internal list of items. The {@link BaseControl} is also laid out, and
     * prepared for being added to the container. */
    public final void addItem(BaseControl item)
    {
        // index equals position. Click and change events come back through this list, which maps
        // them to option indices.
        item.index = items.size();
        item.clickListener = this;
        item.setTarget(this);
        item.setSelectable(listener != null);
        items.add(item);
        container.addItem(item);
        // Layout waits until the list has a size.
        if (width > 0 && height > 0)
        {
            layout();
        }
    }

    /**
     * Updates the layout of the table. This expects the width of the table to have been set already. It will set the width of each
     * cell based on the width of the table.
     */
    @Override
    public void layout()
    {
        BoxLayout box = new ColumnLayout(0, Dimens.gap);
        box.crossMode = 1;
        for (Widget item : items)
        {
            box.addChild(item);
        }
        box.build().setBounds(left, top, width, Float.MAX_VALUE);
        container.setBounds(left, top, width, height);

        // Reapplied so the selected item stays in view after the layout changes.
        highlight(selectedIndex);
    }

    /**
     * Scrolls the item of the given option into view.
     * @param optionIndex The index of the option.
     */
    public final void highlight(int optionIndex)
    {
        final int buttonIndex = choices.indexOf(optionIndex);
        // Option indices that map to no item are ignored.
        if (buttonIndex >= 0 && buttonIndex < items.size())
        {
            container.scrollToIndex(buttonIndex);
        }
    }

    @Override
    public void onClick(int buttonIndex)
    {
        final int optionIndex = choices.toOptionIndex(buttonIndex);
        // The selection is updated before the click listener runs, and that listener receives the
        // option index.
        if (selectable)
        {
            // When this cell has been touched, we show that it has been selected and that the previous
            // selection has been unselected.
            setSelected(optionIndex, true);
        }
        if (clickListener != null)
        {
            clickListener.onClick(optionIndex);
        }
    }

    @Override
    public final void onChange(int buttonIndex)
    {
        final int optionIndex = choices.toOptionIndex(buttonIndex);
        if (listener != null)
        {
            listener.onChange(optionIndex);
        }
    }

    /**
     * @param optionIndex The choice index...not the buttons index!
     */
    public final void select(int optionIndex)
    {
        setSelected(optionIndex, true);
    }

    private void setSelected(int optionIndex, boolean setProperty)
    {
        //If set multiple times in a row...early out
        final int buttonIndex = choices.indexOf(optionIndex);
        // Selecting the same item again does nothing, including the property write.
        if (selectedIndex == buttonIndex)
        {
            return;
        }
        final int size = items.size();
        // The previous item is deselected before the new one is selected.
        if (selectedIndex >= 0 && selectedIndex < size)
        {
            items.get(selectedIndex).setState(false);
        }
        if (buttonIndex >= 0 && buttonIndex < size)
        {
            items.get(buttonIndex).setState(true);
            selectedIndex = buttonIndex;
        }
        else if (-1 == buttonIndex)// an option of -1 means we are clearing the selection
        {
            selectedIndex = -1;
        }
        // setProperty is false when the value came from the property itself, so the value is not
        // echoed back.
        if (null != selection && setProperty)
        {
            // Passing this as owner makes dataChanged skip the resulting notification.
            selection.setValue(optionIndex, this);
        }
    }

    @Override
    public final void onAdded(Object newItem, ObservableList list, int index, int count)
    {
        // Appends at the end regardless of index and count.
        addText(newItem.toString());
    }

    @Override
    public final void onReplaced(Object oldItem, Object newItem, ObservableList list, int index, int count)
    {
        for (int i = index; i < index + count; i++)
        {
            if (i >= items.size())
            {
                break;
            }
            final Object item = list.get(i);
            items.get(i).setText(item.toString());
        }
    }

    @Override
    public final void onRemoved(Object removedItem, ObservableList list, int index, int count)
    {
        for (int r = 0; r < count && index < items.size(); r++)
        {
            if (null != choices.options)// remove the connection to the removed item
            {
                Option[] options = choices.options;
                Object[] remaining = options;
                if (index >= 0 && index < remaining.length)
                {
                    // The copy is one shorter and typed as the first option's runtime class.
                    // Example: removing index 1 of four options keeps options 0, 2 and 3.
                    Object[] copy = (Object[]) Array.newInstance(options[0].getClass(), remaining.length - 1);
                    int n = 0;
                    for (int i = 0; i < remaining.length; i++)
                    {
                        if (i != index)
                        {
                            copy[n] = options[i];
                            n++;
                        }
                    }
                    remaining = copy;
                }
                choices.setOptions((Option[]) remaining);
            }
            final BaseControl removedOption = items.remove(index);
            container.removeItem(removedOption);
            for (int i = index; i < items.size(); i++)
            {
                items.get(i).index = i;
            }
            if (selectedIndex == index)
            {
                selectedIndex = -1;
            }
            else if (selectedIndex > index)
            {
                selectedIndex--;
            }
            if (width > 0 && height > 0)
            {
                layout();
            }
        }
    }

	@Override
	public final boolean touchDown(float x, float y, int pointer)
	{
	    return false;
	}

	@Override
	public final void touchUp(float x, float y, int pointer)
	{
		return;
	}

    @Override
    public final void touchDragged(float x, float y)
    {
    }

    @Override
    public void dataChanged(Object data, Object owner)
    {
        // Null data throws when unboxed.
        final int datum = (Integer) data;
        // Changes written by this list are ignored, which avoids a feedback loop. A null owner
        // updates the view without writing back.
        if (owner != this)
        {
            highlight(datum);
            setSelected(datum, owner != null);
        }
    }

    @Override
    public final Child buildLayout()
    {
        return null;
    }
}
