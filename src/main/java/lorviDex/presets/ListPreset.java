package lorviDex.presets;

import lorviDex.preset.Preset;
import lorviDex.preset.PresetStore;
import lorviDex.sync.SyncItem;

/**
 * One entry of a preset list kept in step with the console; its id is its place in the list.
 * value is the preset's type (for an effect preset, the effect type it sets); enabled marks a
 * user preset.
 */
public abstract class ListPreset extends SyncItem implements Preset {
    public int value;
    public int subtype;
    public boolean enabled;
    public String name = "";

    protected ListPreset() {
    }

    protected ListPreset(int index, int value, String name) {
        this.index = index;
        this.value = value;
        this.name = name;
    }

    /**
     * Takes over what the console sent for this entry.
     */
    public void copyFrom(ListPreset other) {
        this.index = other.index;
        this.value = other.value;
        this.subtype = other.subtype;
        this.enabled = other.enabled;
        this.name = other.name;
    }

    @Override
    public int getId() {
        return index;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getType() {
        return value;
    }

    @Override
    public int getSubtype() {
        return subtype;
    }

    @Override
    public String getDisplayName() {
        return new PresetStore.PresetData(index, enabled, (byte) value, (byte) subtype, name).getDisplayName();
    }

    @Override
    public String toString() {
        return name;
    }
}
