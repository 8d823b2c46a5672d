package lorviDex.process;

import lorviDex.color.Color;

/**
 * How a channel strip panel shows one channel colour: its fill, its border and its fader.
 */
public final class ProcessEntry {
	public final Color color;
	public final Color borderColor;
	public final Color faderColor;

	public ProcessEntry(final Color color, final Color borderColor, final Color faderColor) {
		this.color = color;
		this.borderColor = borderColor;
		this.faderColor = faderColor;
	}
}
