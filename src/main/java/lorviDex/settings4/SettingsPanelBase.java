package lorviDex.settings4;

import lorviDex.info.InfoTable;
import lorviDex.widget.WidgetContainer;
import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;

/**
 * Base class for all item settings panels.
 *
 * @see ActionListPanel
 */
public abstract class SettingsPanelBase extends WidgetContainer {

    protected InfoTable target;
    protected Item<?> selection;
    protected SizeListener listener;

    public SettingsPanelBase(Navigator nav) {
        super(nav);
    }

    /**
     * Links the settings panel to the edited item and its callbacks.
     *
     * @param item the item to be edited.
     * @param cb   callback for the action list and button.
     * @param it   target for the action list.
     * @param sl   listener notified of size changes.
     */
    public void bind(Item<?> item, Callback cb, IndexedTarget it, SizeListener sl) {
        selection = item;
        listener = sl;
        // Subclasses call super.bind before their own bindings, because those bindings write to
        // this target.
        target = item.getAction();
    }

    /**
     * Writes the edited action back to the item.
     */
    @Override
    public final void release() {
        // Requires a prior bind, since selection is null until then. Writes target back even when
        // nothing was changed.
        super.release();
        selection.setAction(target);
    }

    /**
     * Refreshes the panel content for the given item.
     *
     * @param item the item that is being displayed.
     */
    public abstract void refresh(Item<?> item);
}
