/*
 * Supplies a fixed ParamSpec named "Gain" whose color property starts at 0 and is tied to a
 * one-entry palette of pure red. isHidden is false, so ParamGrouper files it under the Other range
 * rather than treating it as a channel.
 */
package lorviDex.param;

import lorviDex.model.PaletteEntry;
import lorviDex.colors.ColorRange;
import lorviDex.color.Color;
import lorviDex.property.FallbackProperty;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * Fixed "Gain" entry with a single red color.
 */
public final class DefaultParam implements ParamSpec {
    private final FallbackProperty<String> name;
    private final Property<Integer> color;

    public DefaultParam() {
        // "Gain" is used both for the property's value and as its fallback.
        name = new FallbackProperty<>(BaseProperty.ofString("Gain"), "Gain");

        var colorGroup = new ColorRange("", java.util.List.of(
            new PaletteEntry("", Color.fromRgb(0xFF, 0x00, 0x00))
        ));

        var initialValue = 0;
        color = BaseProperty.ofNumber(initialValue, colorGroup);
    }

    @Override
    public final FallbackProperty<String> getName() {
        return name;
    }

    @Override
    public final Property<Integer> getColor() {
        return color;
    }

    @Override
    public final boolean isHidden() {
        return false;
    }
}
