package lorviDex.channel.view;

import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

/**
 * Supplies a node, a label and a disabled flag to ChannelView.
 */
public interface Provider<T extends Widget> {
	String getLabel ();

	boolean isDisabled ();

	T create (Navigator stage);
}
