package lorviDex.channel.view;

import lorviDex.widget.Widget;

/**
 * Called by ChannelView to size a node swapped in once the view has width.
 */
public interface Listener<T extends Widget> {
	void onNodeChanged (Widget node);
}
