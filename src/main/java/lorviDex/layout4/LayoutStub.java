/*
 * Content page whose name and model getters both throw NullPointerException, because they throw
 * null.
 */
package lorviDex.layout4;

import lorviDex.content.ContentPage;
import lorviDex.presenter.PresenterSpec;

public final class LayoutStub extends ContentPage {

    @Override
    public String getName() {
        throw null;
    }

    @Override
    public PresenterSpec getModel() {
        throw null;
    }

}
