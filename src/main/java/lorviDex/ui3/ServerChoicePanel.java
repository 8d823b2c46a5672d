/*
 * Offers two fixed choices and passes index 0 or 1 of the chosen one to the listener.
 */
package lorviDex.ui3;

import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;

public final class ServerChoicePanel extends OptionPanel {
    public ServerChoicePanel(Navigator navigator, String title, Callback listener) {
        super(navigator, title, new String[]{"MS Community", "Locally"}, listener);
    }
}
