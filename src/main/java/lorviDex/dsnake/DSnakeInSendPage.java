/*
 * Indexed page with 25 entries; selecting an entry opens an EqPage for that entry's offset.
 */
package lorviDex.dsnake;

import lorviDex.app.App;
import lorviDex.mixer6.EqPage;
import lorviDex.pages.IndexedPage;

public final class DSnakeInSendPage extends IndexedPage {
    public DSnakeInSendPage(App app) {
        super(app, 25);
    }

    @Override
    public final void onSelect(int offset) {
        new EqPage(navigator, offset).show();
    }
}
