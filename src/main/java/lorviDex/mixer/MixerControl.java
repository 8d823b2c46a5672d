package lorviDex.mixer;

import lorviDex.clipboard.CopyCallback;
import lorviDex.clipboard.CopyTarget;

import java.util.List;

/**
 * Copies a channel's settings to other channels on the console, and tells what else the console
 * offers for a channel: moving it and presets. A family model supplies one when its console can.
 */
public interface MixerControl {
	boolean canMove();

	boolean supportsCopy();

	boolean hasPresets();

	/**
	 * Takes the settings of the given channel as the source of the next paste.
	 */
	void copyTo(int channelIndex);

	boolean hasContent();

	/**
	 * The channel copied from.
	 */
	int getSourceIndex();

	/**
	 * The parts of a channel a paste can include.
	 */
	CopyTarget[] getTargets();

	boolean isConnected();

	/**
	 * Pastes the parts whose bits are set in targetMask to the given channels. The callback hears
	 * once how it ended.
	 */
	void paste(List<Integer> channels, int targetMask, CopyCallback callback);
}
