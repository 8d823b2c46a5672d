package lorviDex.channel;

/**
 * Told when the items of a layer change.
 */
public interface ChannelListener
{
	void itemsChanged();
}
