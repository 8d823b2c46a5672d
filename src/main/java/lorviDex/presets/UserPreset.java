package lorviDex.presets;

/**
 * A user preset slot of the console (effects2.UserPresets); enabled while it holds a preset.
 */
public final class UserPreset extends ListPreset {
    public UserPreset() {
    }
}
