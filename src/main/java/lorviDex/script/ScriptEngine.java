package lorviDex.script;

import lorviDex.palette.LayerData;
import lorviDex.palette.Palette;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * The state the commands of one controller follow: the selected channel, the sends-on-fader mix
 * (-1 while off), the current layer and how far it is scrolled.
 */
public final class ScriptEngine {
    public final Property<Integer> selectedChannel = BaseProperty.of(0);
    private final Property<Integer> sofIndex = BaseProperty.of(-1);
    private final Property<Integer> layerPosition = BaseProperty.of(0);
    private final Property<Integer> layerShift = BaseProperty.of(0);
    private final Palette palette;
    private final LayerData noLayer;

    public ScriptEngine(Palette palette) {
        this.palette = palette;
        this.noLayer = palette.factory.create();
    }

    public Property<Integer> getSofIndex() {
        return sofIndex;
    }

    public Property<Integer> getLayerPosition() {
        return layerPosition;
    }

    public Property<Integer> getLayerShift() {
        return layerShift;
    }

    /**
     * The current layer; an empty one while the position is outside the layer set.
     */
    public LayerData getLayout() {
        final LayerData layer = palette.layerAt(layerPosition.getValue());
        return layer != null ? layer : noLayer;
    }

    public Palette getPalette() {
        return palette;
    }
}
