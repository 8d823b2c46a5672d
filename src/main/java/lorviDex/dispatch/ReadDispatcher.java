/*
 * Provider that ControlFactory returns from getEventQueue. It keeps its creating factory as owner,
 * and each create call builds a new FilterSection for the given navigator.
 */
package lorviDex.dispatch;

import lorviDex.fxrack.FilterSection;
import lorviDex.screen.Navigator;
import lorviDex.channel.view.BaseProvider;
import lorviDex.widget.Widget;

final class ReadDispatcher extends BaseProvider {
    final ControlFactory owner;

    ReadDispatcher(ControlFactory controlFactory) {
        this.owner = controlFactory;
    }

    @Override
    public final Widget create(Navigator navigator) {
        return new FilterSection(navigator);
    }
}
