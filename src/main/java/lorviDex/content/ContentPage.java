package lorviDex.content;

import lorviDex.presenter.PresenterSpec;

/**
 * A custom layout as it is shown: its name and what its items work with.
 */
public abstract class ContentPage {
    public abstract String getName();

    public abstract PresenterSpec getModel();
}
