package lorviDex.settings;

import lorviDex.mixer3.MixerSettings;

/**
 * Applied to console settings after each load; may force some of their values.
 */
public interface RestrictionListener {
	void restrict(MixerSettings target);
}
