package lorviDex.eq2;

import lorviDex.activity.Activity2;
import lorviDex.app.App;

/**
 * A page of the reference EQ flow. The pages hand one {@link ScreenState} on from one to the next.
 */
public abstract class BaseScreen extends Activity2 {
    /**
     * The EQ choice that writes the graphic EQ; 0 writes the parametric EQ.
     */
    protected static final int geqMode = 1;
    /**
     * The layout the page asks for: 0 the display's default, 1 the page's own.
     */
    protected int mode;
    protected ScreenState settings;

    public BaseScreen(App app, int id) {
        super(app, id);
    }

    public void setSettings(ScreenState settings) {
        this.settings = settings;
    }

    @Override
    public int getLayoutIndex() {
        return mode;
    }
}
