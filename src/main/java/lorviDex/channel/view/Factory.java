package lorviDex.channel.view;

import lorviDex.copy.ViewFactory;
import lorviDex.widget.Widget;

/**
 * Builds the provider that ChannelView loads a node from, for a view factory.
 */
public interface Factory<T extends Widget> {
	BaseProvider<T> create (ViewFactory type);
}
