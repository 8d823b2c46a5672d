package lorviDex.style;

import lorviDex.tuple.Pair;

/**
 * The look of a slider panel: the colours of its track, of its marker and the size of its labels.
 * @param <T> type of the values, packed colours and pixel sizes as floats
 */
public final class Style<T> {
	/**
	 * The track outline first and its filled part second, as SliderWidget.setRange takes them.
	 */
	public final Pair<T> colors;
	public final T markerColor;
	public final T textSize;

	public Style(Pair<T> colors, T markerColor, T textSize) {
		this.colors = colors;
		this.markerColor = markerColor;
		this.textSize = textSize;
	}
}
