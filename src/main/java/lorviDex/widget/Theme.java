/*
 * Turns a ThemeSource into the packed-float colours that widgets draw with. Fixed colours come
 * from ColorUtils.packRgb in field initialisers or from literal Color values. The rest are
 * converted one by one from the source's groups, keeping each group's order. The last four fields
 * are built from fields set earlier, so the constructor's order matters. The static helpers
 * convert a three-colour Slot or a two-slot Link, and derive bar colours from a channel colour.
 */
package lorviDex.widget;

import lorviDex.color.ColorUtils;
import lorviDex.color.Color;
import lorviDex.process.ColorItem;
import lorviDex.style.Style;
import lorviDex.theme.ColorSet;
import lorviDex.theme.ThemeSource;
import lorviDex.tuple.Link;
import lorviDex.tuple.MutablePair;
import lorviDex.tuple.Pair;
import lorviDex.tuple.Quad;
import lorviDex.tuple.Septet;
import lorviDex.tuple.Sextet;
import lorviDex.tuple.Slot;
import lorviDex.tuple.Triple;
import lorviDex.ui.Dimens;

/**
 * UI colours as packed floats, derived from a {@link ThemeSource}.
 */
public final class Theme {

	/**
	 * Fixed pairs that do not depend on the source.
	 */
	public final Pair<Float> panelColors = new Pair<>(ColorUtils.packRgb(86, 84, 78),
	    ColorUtils.packRgb(244, 244, 244));
	public final Pair<Float> buttonColors = new Pair<>(ColorUtils.packRgb(32, 147, 235),
	    ColorUtils.packRgb(255, 255, 255));
	/**
	 * Field initialisers run before the constructor body, so meter reads these starting values. A
	 * later reassignment does not reach meter.
	 */
	public MutablePair<Float> successColors = new MutablePair<>(ColorUtils.packRgb(12, 252, 19),
	    ColorUtils.packRgb(39, 64, 41));
	public MutablePair<Float> warningColors = new MutablePair<>(ColorUtils.packRgb(251, 250, 16),
	    ColorUtils.packRgb(73, 47, 20));
	public MutablePair<Float> errorColors = new MutablePair<>(ColorUtils.packRgb(250, 57, 40),
	    ColorUtils.packRgb(79, 27, 26));
	public final float alphaRed;
	public final float alphaGreen;
	public final float alphaBlue;
	public final float errorRed;
	public final float selectionColor;
	public final float translucentWhite;
	public final float neutralGrey;
	public final float shadowBlack;
	public final float selectedFill;
	public final float disabledFill;
	public final float hoverFill;
	public final float focusFill;
	public final float popupBackground;
	public final float primaryFill;
	public float secondaryFill;
	public float white;
	public final float textFill;
	public final float darkFill;
	public final Quad<Float> borderColors;
	public final Quad<Float> shadowColors;
	public final Link<Float> sliderColors;
	public final Link<Float> toggleColors;
	public final Link<Float> inputColors;
	public final Link<Float> tabColors;
	public final Link<Float> tooltipColors;
	public final Triple<Float> accentColors;
	public final Triple<Float> highlightColors;
	public final Septet<Float> fontColors;
	public final Pair<Float> scrollColors;
	public final Sextet<Float> iconColors;
	public final Triple<Float> overlayColors;
	/**
	 * The meter levels in the success, warning and error colours, as they are at construction.
	 */
	public final ColorSet<Float> meter;
	/**
	 * Slider panels: the look of an active one (track, accent fill, white marker) and of an
	 * inactive one (all greyed), with labels in the small font.
	 */
	public final Style<Float> activeScheme;
	public final Style<Float> inactiveScheme;
	/**
	 * The colour of grid lines: the first border colour.
	 */
	public final float lineStyle;

	public Theme(final ThemeSource source) {
		final Color baseColor = source.base();
		// Each base channel is divided by 255f to give a 0 to 1 value, e.g. 255 gives 1.0 and 128
		// gives about 0.502.
		alphaRed = baseColor.red() / 255f;
		alphaGreen = baseColor.green() / 255f;
		alphaBlue = baseColor.blue() / 255f;
		errorRed = ColorUtils.fromColor(Color.fromRgb(180, 0, 0));
		selectionColor = ColorUtils.fromColor(Color.fromArgb(80, 0, 171, 253));
		translucentWhite = ColorUtils.fromColor(Color.fromArgb(127, 255, 255,
		    255));
		neutralGrey = ColorUtils.fromColor(Color.fromRgb(220, 220, 220));
		shadowBlack = ColorUtils.fromColor(Color.fromArgb(200, 0, 0, 0));
		selectedFill = ColorUtils.fromColor(source.selected);
		disabledFill = ColorUtils.fromColor(source.disabled);
		hoverFill = ColorUtils.fromColor(source.hover);
		focusFill = ColorUtils.fromColor(source.focus);
		popupBackground = ColorUtils
		    .fromColor(Color.fromArgb(100, 100, 100, 180));
		primaryFill = ColorUtils.fromColor(source.primary());
		secondaryFill = ColorUtils.fromColor(source.secondary());
		// Assigned here rather than from the source, so white stays fixed for every theme.
		white = ColorUtils.packRgb(255, 255, 255);
		textFill = ColorUtils.fromColor(source.text());
		darkFill = ColorUtils.fromColor(Color.fromRgb(10, 10, 10));
		final Quad<Color> borderColor = source.border();
		// The four borders are converted in order, and lineStyle below takes the first.
		borderColors = new Quad<>(ColorUtils.fromColor(borderColor.first),
		    ColorUtils.fromColor(borderColor.second),
		    ColorUtils.fromColor(borderColor.third),
		    ColorUtils.fromColor(borderColor.fourth));
		final Quad<Color> shadowColor = source.shadow();
		shadowColors = new Quad<>(ColorUtils.fromColor(shadowColor.first),
		    ColorUtils.fromColor(shadowColor.second),
		    ColorUtils.fromColor(shadowColor.third),
		    ColorUtils.fromColor(shadowColor.fourth));
		// The slider colours are read from a field of the source, while the toggle, input and tab
		// colours come from its methods.
		sliderColors = toFloatLink(source.slider);
		toggleColors = toFloatLink(source.toggle());
		inputColors = toFloatLink(source.input());
		tabColors = toFloatLink(source.tab());
		// Derived from the slider colours. The second slot is reused as it is, and the first is
		// rebuilt around only slider.first.key (as its middle argument) with null in the other
		// two positions before conversion.
		tooltipColors = toFloatLink(new Link<>(new Slot<>(null, source.slider.first.key, null), source.slider.second));
		final Triple<Color> colorWheel = source.accent();
		// The first accent colour is also the fill of activeScheme.
		accentColors = new Triple<>(ColorUtils.fromColor(colorWheel.first),
		    ColorUtils.fromColor(colorWheel.second),
		    ColorUtils.fromColor(colorWheel.third));
		final Triple<Color> highlightColor = source.highlight();
		highlightColors = new Triple<>(ColorUtils.fromColor(highlightColor.first),
		    ColorUtils.fromColor(highlightColor.second),
		    ColorUtils.fromColor(highlightColor.third));
		final Septet<Color> fontColor = source.font();
		fontColors = new Septet<>(ColorUtils.fromColor(fontColor.first),
		    ColorUtils.fromColor(fontColor.second),
		    ColorUtils.fromColor(fontColor.third),
		    ColorUtils.fromColor(fontColor.fourth),
		    ColorUtils.fromColor(fontColor.fifth),
		    ColorUtils.fromColor(fontColor.sixth),
		    ColorUtils.fromColor(fontColor.seventh));
		final Pair<Color> scrollColor = source.scroll();
		scrollColors = new Pair<>(ColorUtils.fromColor(scrollColor.first),
		    ColorUtils.fromColor(
		    scrollColor.second));
		final Sextet<Color> iconColor = source.icon();
		iconColors = new Sextet<>(ColorUtils.fromColor(iconColor.first),
		    ColorUtils.fromColor(iconColor.second),
		    ColorUtils.fromColor(iconColor.third),
		    ColorUtils.fromColor(iconColor.fourth),
		    ColorUtils.fromColor(iconColor.fifth),
		    ColorUtils.fromColor(iconColor.sixth));
		final Triple<Color> overlayColor = source.overlay();
		overlayColors = new Triple<>(ColorUtils.fromColor(overlayColor.first),
		    ColorUtils.fromColor(overlayColor.second),
		    ColorUtils.fromColor(overlayColor.third));
		// Order: success first and second, then warning, then error.
		meter = new ColorSet<>(successColors.first, successColors.second, warningColors.first,
		    warningColors.second, errorColors.first, errorColors.second);
		// Needs primaryFill, accentColors and white, so it must stay after them.
		activeScheme = new Style<>(new Pair<>(primaryFill, accentColors.first), white,
		    Dimens.smallFont);
		// Neutral grey serves as both the second fill and the marker colour.
		inactiveScheme = new Style<>(new Pair<>(disabledFill, neutralGrey), neutralGrey,
		    Dimens.smallFont);
		// Needs borderColors, so it must stay after them.
		lineStyle = borderColors.first;
	}

	/**
	 * Each slot goes through toFloatSlot, so the first and second stay in place.
	 */
	private static Link<Float> toFloatLink(final Link<Color> color) {
		return new Link<>(toFloatSlot(color.first),
		    toFloatSlot(color.second));
	}

	/**
	 * The bar colours of a channel colour: its fill, the fill at half brightness, and the fill
	 * again as the frame. Without a colour all three are transparent.
	 */
	public static Slot<Float> rangeFor(final ColorItem item) {
		if (item == null) {
			return new Slot<>(0f, 0f, 0f);
		}
		final Color c = item.color;
		// The half-brightness colour halves each RGB channel with integer division and keeps
		// alpha, e.g. red 201 becomes 100.
		return toFloatSlot(new Slot<>(c,
		    Color.fromArgb(c.alpha(), c.red() / 2, c.green() / 2, c.blue() / 2), c));
	}

	/**
	 * Converts the three colours of the slot and keeps their order.
	 */
	public static Slot<Float> toFloatSlot(final Slot<Color> color) {
		return new Slot<>(ColorUtils.fromColor(color.value),
		    ColorUtils.fromColor(color.key),
		    ColorUtils.fromColor(color.extra));
	}
}
