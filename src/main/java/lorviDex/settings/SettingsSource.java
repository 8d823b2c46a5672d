package lorviDex.settings;

import lorviDex.channel2.Channel;

/**
 * Hands out the settings object that belongs to a channel.
 */
public interface SettingsSource<T> {
	T getSettings(Channel channel);
}
