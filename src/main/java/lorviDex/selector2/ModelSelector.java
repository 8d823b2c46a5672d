/*
 * A model list selector whose popup shows each model's label next to the options. Subclasses
 * supply the models through getModels, indexed in step with the options.
 */
package lorviDex.selector2;

import lorviDex.channel.view.BaseProvider;
import lorviDex.screen.Navigator;

public abstract class ModelSelector extends ListSelector {

    public ModelSelector(Navigator navigator) {
        super(navigator, "Model");
    }

    @Override
    protected final void showPopup(int selection) {
        BaseProvider<?>[] models = getModels();
        String[] titles = new String[options.length];
        for (int x = 0; x < models.length; x++) {
            BaseProvider<?> model = models[x];
            // A null model leaves its title null.
            if (model != null) {
                titles[x] = model.getLabel();
            }
        }
        lorviDex.editor.ModelSelector panel = new lorviDex.editor.ModelSelector(stage, options, titles);
        panel.selectionListener = valueSource;
        panel.show();
    }

    protected abstract BaseProvider<?>[] getModels();
}
