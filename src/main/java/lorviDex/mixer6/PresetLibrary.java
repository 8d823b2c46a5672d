package lorviDex.mixer6;

import lorviDex.events.ChangeDispatcher;
import lorviDex.preset.Preset;
import lorviDex.preset.PresetCollection;
import lorviDex.preset.PresetManager;
import lorviDex.screen.Navigator;
import lorviDex.ui3.OptionPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * A library of presets for one channel: the factory presets, then the user's. Picking one sets it
 * on the channel and closes the library. A console without either store gets a notice instead.
 */
public abstract class PresetLibrary extends OptionPanel {
    /**
     * The channel the presets are for.
     */
    protected final int stateType;
    private final List<Preset> presets = new ArrayList<>();
    private final List<PresetCollection> stores = new ArrayList<>();

    public PresetLibrary(Navigator navigator, int stateType) {
        super(navigator);
        this.stateType = stateType;
        setTitle2("Presets");
        PresetCollection factory = openFactoryStore();
        PresetManager user = openUserStore();
        if (factory == null && user == null) {
            ChangeDispatcher.dispatch("Not supported by the mixer", 0);
        }
        if (factory != null && factory.listPresets() != null) {
            for (Preset preset : factory.listPresets()) {
                add(preset, factory);
            }
        }
        if (user != null) {
            for (Preset preset : user.getPresets()) {
                add(preset, user);
            }
        }
        List<String> names = new ArrayList<>();
        for (Preset preset : presets) {
            names.add(preset.getName());
        }
        setOptions(names.toArray(), index -> stores.get(index).setPreset(this.stateType, presets.get(index)));
    }

    private void add(Preset preset, PresetCollection store) {
        presets.add(preset);
        stores.add(store);
    }

    protected abstract PresetCollection openFactoryStore();

    protected abstract PresetManager openUserStore();
}
