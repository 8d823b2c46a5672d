package lorviDex.presets;

/**
 * A preset of the console's channel library (effects2.ChannelEffects).
 */
public final class ChannelPreset extends ListPreset {
    public ChannelPreset() {
    }

    public ChannelPreset(int index, int type, String name) {
        super(index, type, name);
    }
}
