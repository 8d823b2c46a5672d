package lorviDex.channel;

import lorviDex.property.Property;

/**
 * Channel settings seen through another object; by default everything is the wrapped settings'.
 */
public abstract class ChannelSettingsView implements ChannelSettings
{
	protected final ChannelSettings settings;

	protected ChannelSettingsView(ChannelSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public Property<Integer> channel()
	{
		return settings.channel();
	}

	@Override
	public Property<Boolean> channelEnabled()
	{
		return settings.channelEnabled();
	}

	@Override
	public Property<Integer> channelNumber()
	{
		return settings.channelNumber();
	}

	@Override
	public Property value()
	{
		return settings.value();
	}
}
