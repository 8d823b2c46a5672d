package lorviDex.pages2;

import lorviDex.view.ViewNode;
import lorviDex.presenter.PresenterSpec;
import lorviDex.screen.Navigator;

public abstract class BasePage extends ViewNode {
    protected Navigator session;


    public BasePage(String key, PresenterSpec context) {
        super(key, context);
    }

    @Override
    public void attach() {
        // The navigator is fetched on every bind. Subclasses must call super.attach() before reading
        // session.
        session = host.getNavigator();
    }

    @Override
    public void toggle() {
        // Flips whatever the subclass's isOn() reports.
        setOn(!isOn());
    }

    @Override
    public void setValue(float value) {
    }

    @Override
    public void setIndex(int channelId) {
    }

    @Override
    public void adjust(int channelId) {
    }

    @Override
    public float getValue() {
        return 0;
    }
}
