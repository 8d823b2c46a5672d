package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.panels.OptionList;
import lorviDex.ui.Callback;

/**
 * A page that lists the session's channels; picking one calls onSelect with its index.
 */
public abstract class IndexedPage extends Activity2 implements Callback {
    private OptionList list;

    public IndexedPage(App app, int id) {
        super(app, id);
    }

    @Override
    public boolean needsService() {
        return true;
    }

    @Override
    public void onEnter() {
        if (list == null) {
            list = new OptionList(navigator);
            list.clickListener = this;
        }
        list.clearItems();
        for (Channel channel : session.context.channels) {
            list.addText(channel.toString());
        }
        navigator.navigateTo(list);
    }

    @Override
    public void onExit() {
        if (list != null) {
            list.release();
        }
    }

    @Override
    public final void onClick(int index) {
        onSelect(index);
    }

    public abstract void onSelect(int index);
}
