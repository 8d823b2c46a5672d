package lorviDex.views;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.service.ServiceWorker;
import lorviDex.ui.Callback;
import lorviDex.ui.Collapsible;
import lorviDex.widget.WidgetContainer;

/**
 * The content of a channel page, or one section of it: it shows one channel of the console model
 * and is bound again each time the page's channel changes.
 */
public abstract class ItemView extends WidgetContainer implements Collapsible {
	/**
	 * The session of the page that made the view; null while no service is bound.
	 */
	protected final ServiceWorker session;

	public ItemView(final Navigator stage) {
		super(stage);
		this.session = stage.app.getSession();
	}

	/**
	 * Shows the given channel.
	 */
	public void bind(Channel channel, ProcessContext<?> context) {
	}

	/**
	 * Folded, the view gives the room to its main graphic and hides its other controls.
	 */
	@Override
	public void setCollapsed(final boolean collapsed) {
	}

	/**
	 * The listener for the view's own buttons; views without any ignore it.
	 */
	public void setCallback(final Callback callback) {
	}
}
