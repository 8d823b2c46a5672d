/*
 * Provider that ControlFactory returns from getQueue. It keeps its creating factory as owner, and
 * each create call builds a new CompressorSection for the given navigator.
 */
package lorviDex.dispatch;

import lorviDex.fxrack.CompressorSection;
import lorviDex.screen.Navigator;
import lorviDex.channel.view.BaseProvider;
import lorviDex.widget.Widget;

final class WriteDispatcher extends BaseProvider {
    final ControlFactory owner;

    WriteDispatcher(ControlFactory controlFactory) {
        this.owner = controlFactory;
    }

    @Override
    public final Widget create(Navigator navigator) {
        return new CompressorSection(navigator);
    }
}
