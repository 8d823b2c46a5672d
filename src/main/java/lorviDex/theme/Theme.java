package lorviDex.theme;

import lorviDex.color.Color;
import lorviDex.palette.Palettes;
import lorviDex.tuple.Slot;

/**
 * The button looks of the UI theme in use, as packed colours. Each look has a fill and a stroke,
 * each a slot of the normal, pressed and disabled colour.
 */
public final class Theme {
    /**
     * The looks of the theme in use; replaced together with the widget theme.
     */
    public static Theme active = new Theme(Palettes.get(0));

    public final ButtonStyle regularButton;
    public final ButtonStyle redButton;
    public final ButtonStyle yellowButton;

    public Theme(ThemeSource source) {
        regularButton = new ButtonStyle(source, source.primary(), source.border().first);
        redButton = new ButtonStyle(source, Color.fromRgb(79, 27, 26), Color.fromRgb(250, 57, 40));
        yellowButton = new ButtonStyle(source, Color.fromRgb(73, 47, 20), Color.fromRgb(251, 250, 16));
    }

    public static final class ButtonStyle {
        public final Slot<Float> fill;
        public final Slot<Float> stroke;

        ButtonStyle(ThemeSource source, Color fill, Color stroke) {
            this.fill = lorviDex.widget.Theme.toFloatSlot(source.controlSlot(fill));
            this.stroke = lorviDex.widget.Theme.toFloatSlot(source.controlSlot(stroke));
        }
    }
}
