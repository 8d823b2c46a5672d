package lorviDex.mixer6;

import lorviDex.effects2.ReverbEffects;
import lorviDex.effects2.UserPresets;
import lorviDex.preset.PresetCollection;
import lorviDex.preset.PresetManager;
import lorviDex.screen.Navigator;

/**
 * Library of FX presets for one rack slot: the console's FX presets and the user's presets, both
 * found among the parts of the session's console.
 */
public final class EqPage extends PresetLibrary {
    public EqPage(Navigator navigator, int stateType) {
        super(navigator, stateType);
    }

    @Override
    protected final PresetCollection openFactoryStore() {
        return stage.app.getSession().context.components.find(
                ReverbEffects.class);
    }

    @Override
    protected final PresetManager openUserStore() {
        return stage.app.getSession().context.components.find(
                UserPresets.class);
    }
}
