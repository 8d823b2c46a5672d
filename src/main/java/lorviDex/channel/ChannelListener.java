package lorviDex.channel;

import lorviDex.ui.ReorderListener;

/**
 * A view of a layer's items: shown again when they change, and told when the user drags one to
 * another position.
 */
public interface ChannelListener extends ReorderListener
{
	void onShow();
}
