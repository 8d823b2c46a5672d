package lorviDex.theme;

import lorviDex.color.Color;
import lorviDex.tuple.Link;
import lorviDex.tuple.Pair;
import lorviDex.tuple.Quad;
import lorviDex.tuple.Septet;
import lorviDex.tuple.Sextet;
import lorviDex.tuple.Slot;
import lorviDex.tuple.Triple;

/**
 * The colours of one UI theme, from which {@link lorviDex.widget.Theme} derives its packed
 * colours. Control colours come in slots of normal, pressed and disabled; a link holds the slot
 * of the inactive and of the active state.
 */
public final class ThemeSource {

    public final Color selected;
    public final Color disabled;
    public final Color hover;
    public final Color focus;
    public final Link<Color> slider;
    private final Color base;
    private final Color primary;
    private final Color secondary;
    private final Color text;
    private final Color accent;

    /**
     * @param base the background of pages and panels
     * @param primary the fill of controls
     * @param secondary the fill of raised parts such as headers
     * @param text the text on those fills
     * @param accent the colour of active and selected states
     */
    public ThemeSource(Color base, Color primary, Color secondary, Color text, Color accent) {
        this.base = base;
        this.primary = primary;
        this.secondary = secondary;
        this.text = text;
        this.accent = accent;
        selected = accent;
        disabled = mix(primary, base, .5f);
        hover = mix(primary, text, .15f);
        focus = mix(accent, text, .3f);
        slider = controlLink(secondary, accent);
    }

    public Color base() {
        return base;
    }

    public Color primary() {
        return primary;
    }

    public Color secondary() {
        return secondary;
    }

    public Color text() {
        return text;
    }

    public Quad<Color> border() {
        return new Quad<>(mix(primary, text, .3f), mix(primary, text, .5f), accent, disabled);
    }

    public Quad<Color> shadow() {
        final Color black = Color.fromArgb(120, 0, 0, 0);
        return new Quad<>(black, Color.fromArgb(60, 0, 0, 0), black, Color.fromArgb(0, 0, 0, 0));
    }

    public Link<Color> toggle() {
        return controlLink(primary, accent);
    }

    public Link<Color> input() {
        return controlLink(mix(base, text, .1f), focus);
    }

    public Link<Color> tab() {
        return controlLink(secondary, primary);
    }

    public Triple<Color> accent() {
        return new Triple<>(accent, mix(accent, text, .4f), mix(accent, base, .5f));
    }

    public Triple<Color> highlight() {
        return new Triple<>(mix(base, text, .2f), mix(accent, base, .3f), accent);
    }

    /**
     * Normal, dimmed, disabled, accent, warning, error and inverted text.
     */
    public Septet<Color> font() {
        return new Septet<>(text, mix(text, base, .35f), mix(text, base, .6f), accent,
            Color.fromRgb(251, 250, 16), Color.fromRgb(250, 57, 40), base);
    }

    public Pair<Color> scroll() {
        return new Pair<>(Color.fromArgb(150, text.red(), text.green(), text.blue()), mix(base, text, .1f));
    }

    public Sextet<Color> icon() {
        return new Sextet<>(text, accent, disabled, mix(text, base, .35f), base,
            Color.fromRgb(250, 57, 40));
    }

    public Triple<Color> overlay() {
        return new Triple<>(secondary, text, accent);
    }

    private Link<Color> controlLink(Color normal, Color active) {
        return new Link<>(controlSlot(normal), controlSlot(active));
    }

    /**
     * A control colour as normal, pressed and disabled.
     */
    public Slot<Color> controlSlot(Color normal) {
        return new Slot<>(normal, mix(normal, text, .25f), mix(normal, base, .5f));
    }

    /**
     * The colour a of the way from one colour to another, opaque.
     */
    private static Color mix(Color from, Color to, float a) {
        return Color.fromRgb(Math.round(from.red() + (to.red() - from.red()) * a),
            Math.round(from.green() + (to.green() - from.green()) * a),
            Math.round(from.blue() + (to.blue() - from.blue()) * a));
    }
}
