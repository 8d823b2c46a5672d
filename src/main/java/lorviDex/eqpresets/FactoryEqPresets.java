package lorviDex.eqpresets;

import lorviDex.preset.PresetCollection;

/**
 * The factory EQ presets of a console. A console model that has them keeps them among its parts,
 * where the EQ library finds them by this type.
 */
public abstract class FactoryEqPresets implements PresetCollection {
}
