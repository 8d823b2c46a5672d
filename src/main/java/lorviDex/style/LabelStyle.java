package lorviDex.style;

/**
 * How a rotary knob places its labels when they do not sit above and below it. No knob in the app
 * is given one, so knobs use the default placement.
 */
public final class LabelStyle {
}
