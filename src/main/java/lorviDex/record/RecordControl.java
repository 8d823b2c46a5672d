package lorviDex.record;

import lorviDex.files.FileEntry;
import lorviDex.observable.ObservableArrayList;
import lorviDex.panels.OptionList;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.InputHandler;

/**
 * The recordings of the multitrack player as a list, each shown by its name. The entry at the
 * bound index is marked; picking an entry writes its index there and then tells the listener.
 * Binding again first drops the earlier bindings, as the page binds on every open.
 */
public final class RecordControl extends OptionList
{
    public InputHandler listener;
    private Property<Integer> chosen;
    private ObservableArrayList<FileEntry> files;

    public RecordControl(Navigator navigator)
    {
        super(navigator);
    }

    public final void bindValue(Property<Integer> chosen)
    {
        if (this.chosen != null)
        {
            this.chosen.removeListener(this);
        }
        this.chosen = chosen;
        setSelection(chosen);
    }

    public final void bindValue(ObservableArrayList<FileEntry> files)
    {
        if (this.files != null)
        {
            this.files.removeListener(this);
        }
        this.files = files;
        clearItems();
        bindSource(files);
        // The entries arrive after the index was bound, so the chosen one is marked now.
        refresh();
    }

    /**
     * Marks the bound entry again and scrolls it into view, without writing the index back.
     */
    public final void refresh()
    {
        if (chosen != null)
        {
            dataChanged(chosen.getValue(), null);
        }
    }

    @Override
    public final void onClick(int buttonIndex)
    {
        super.onClick(buttonIndex);
        if (listener != null)
        {
            listener.setValue(buttonIndex);
        }
    }
}
