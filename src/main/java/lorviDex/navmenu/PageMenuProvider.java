/*
 * Supplies two page-opening commands on top of a delegate command source. commandNamed builds a
 * fresh LayoutPage or ViewPage for "openLayout" or "openView" and hands any other name to the
 * delegate, while choices lists both entries alongside the delegate's.
 */
package lorviDex.navmenu;

import lorviDex.command.BaseCommandSource;
import lorviDex.command.ChoiceItem;
import lorviDex.command.ChoiceList;
import lorviDex.view.ViewNode;
import lorviDex.pages2.LayoutPage;
import lorviDex.pages2.ViewPage;
import lorviDex.presenter.PresenterSpec;

import java.util.Collections;

public class PageMenuProvider extends BaseCommandSource {
    public PageMenuProvider(PresenterSpec context) {
        super(context);
    }

    @Override
    public ViewNode commandNamed(String command) {
        switch (command) {
            case "openLayout":
                return new LayoutPage(context);

            case "openView":
                return new ViewPage(context);

            default:
                // Any other name falls through to the delegate, so its commands stay reachable.
                return delegate.commandNamed(command);
        }
    }

    @Override
    public final ChoiceList choices() {
        // The delegate's list is extended in place. Both new entries get priority 3, and the
        // combined list is then sorted by ChoiceItem's natural ordering.
        final ChoiceList choices = delegate.choices();
        ChoiceItem choice;

        choice = new ChoiceItem("Open layout", "openLayout");
        choice.priority = 3;
        choices.add(choice);

        choice = new ChoiceItem("Open view", "openView");
        choice.priority = 3;
        choices.add(choice);

        Collections.sort(choices);

        return choices;
    }
}
