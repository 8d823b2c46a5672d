package lorviDex.selector;

import lorviDex.observable.ListObserver;
import lorviDex.observable.ObservableArrayList;
import lorviDex.observable.ObservableList;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.ui.InputHandler;

/**
 * Selector over a live list of titles. It shows the title at the index property's value; a pick
 * goes to the handler, which decides what to do with the index, and only without a handler to the
 * property itself.
 */
public final class OptionSelector extends ListSelector implements ListObserver<String> {
    public InputHandler handler;
    private ObservableArrayList<String> titles;

    public OptionSelector(Navigator navigator) {
        super(navigator);
    }

    /**
     * The options follow later changes to the list.
     */
    public final void setOptions(ObservableArrayList<String> titles) {
        if (this.titles != null) {
            this.titles.removeListener(this);
        }
        this.titles = titles;
        titles.addListener(this);
        setOptions(titles.toArray(new String[0]));
    }

    public final void setIndexProperty(Property<Integer> index) {
        bindValue(index);
    }

    @Override
    public final void selectIndex(int option) {
        if (handler == null) {
            super.selectIndex(option);
            return;
        }
        setFocused(false);
        handler.setValue(optionMapper.toOptionIndex(option));
    }

    @Override
    public final void onAdded(String info, ObservableList<String> source, int startIndex, int length) {
        setOptions(titles.toArray(new String[0]));
    }

    @Override
    public final void onReplaced(String oldInfo, String newInfo, ObservableList<String> source, int startIndex, int length) {
        setOptions(titles.toArray(new String[0]));
    }

    @Override
    public final void onRemoved(String info, ObservableList<String> source, int startIndex, int length) {
        setOptions(titles.toArray(new String[0]));
    }
}
