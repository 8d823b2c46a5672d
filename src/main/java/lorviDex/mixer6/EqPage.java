package lorviDex.mixer6;

import lorviDex.eqpresets.FactoryEqPresets;
import lorviDex.eqpresets.UserEqPresets;
import lorviDex.preset.PresetCollection;
import lorviDex.preset.PresetManager;
import lorviDex.screen.Navigator;

/**
 * Library of EQ presets. Factory and user collections are both opened through
 * services.storage.presets, keyed by FactoryEqPresets and UserEqPresets.
 */
public final class EqPage extends PresetLibrary {
    public EqPage(Navigator navigator, int stateType) {
        super(navigator, stateType);
    }

    @Override
    protected final PresetCollection openFactoryStore() {
        return stage.app.getSession().context.components.find(
                FactoryEqPresets.class);
    }

    @Override
    protected final PresetManager openUserStore() {
        return stage.app.getSession().context.components.find(
                UserEqPresets.class);
    }
}
