package lorviDex.defaults;

import lorviDex.preset.Preset;

/**
 * A preset the app knows without a console: the FX presets offered while offline.
 */
public final class DefaultPreset implements Preset {
    private final int id;
    private final int type;
    private final String name;

    public DefaultPreset(int id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getSubtype() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
