package lorviDex.mixer5;

import lorviDex.channel2.Channel;
import lorviDex.property.Property;

/**
 * Gives a title property per channel rather than a fixed string.
 */
public interface LabelSource {
	/*
	 * returns the label this panel should use
	 */
	public Property<String> titleFor(Channel info);
}
