/*
 * Selector that gets its models from the owning container. `getModels` asks the owner for a new
 * provider for each option, through the app's view factory, so each option gets a fresh provider
 * object.
 */
package lorviDex.diagram;

import lorviDex.channel.view.BaseProvider;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ModelSelector;

final class PlotProvider extends ModelSelector {
    final SeriesContainer owner;

    PlotProvider(SeriesContainer owner, Navigator navigator) {
        super(navigator);
        this.owner = owner;
    }

    @Override
    public final BaseProvider<?>[] getModels() {
        var result = new BaseProvider[options.length];
        for (int i = 0; i < options.length; i++) {
            result[i] = owner.create(owner.stage.app.viewFactory);
        }

        return result;
    }
}
