package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.process.ProcessContext;
import lorviDex.render.RenderView;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;

/**
 * The FX rack: a strip for each slot of the session's effects, as the family's view factory makes
 * them. A click on a slot calls onSelect with its index; a hold opens the slot's FX page.
 */
public abstract class IndexedPage extends Activity2 implements Callback, IndexedTarget {
    private RenderView rack;
    private ProcessContext<?> context;

    public IndexedPage(App app, int id) {
        super(app, id);
    }

    @Override
    public boolean needsService() {
        return true;
    }

    @Override
    public void onEnter() {
        navigator.toast("FX");
        navigator.alert("Racks");
        // The strips follow their slots while the session lasts, so they are made once for it.
        if (rack == null || context != session.context) {
            if (rack != null) {
                rack.release();
            }
            context = session.context;
            rack = app.viewFactory.createRenderer(navigator);
            rack.bind(context, this, this);
        }
        navigator.navigateTo(rack);
    }

    @Override
    public final void onClick(int index) {
        onSelect(index);
    }

    /**
     * The FX page of the slot; a slot whose FX has no parameters has none.
     */
    @Override
    public final void onChange(int index) {
        Activity2 page = app.viewFactory.getSourceProvider().createSource(context.effects.slots[index].getValue(), index, navigator);
        if (page != null) {
            navigator.navigateTo(page);
        }
    }

    public abstract void onSelect(int index);
}
