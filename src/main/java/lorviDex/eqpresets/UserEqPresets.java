package lorviDex.eqpresets;

import lorviDex.preset.PresetManager;

/**
 * The user's EQ presets on a console. A console model that has them keeps them among its parts,
 * where the EQ library finds them by this type.
 */
public abstract class UserEqPresets implements PresetManager {
}
