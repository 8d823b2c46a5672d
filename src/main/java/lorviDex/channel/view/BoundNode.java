/*
 * Default node that ChannelView.ModelChannelView creates when there is no provider; it keeps its
 * owning view and renders nothing for any settings.
 */
package lorviDex.channel.view;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.diagram.BaseWidget;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;

final class BoundNode extends BaseWidget {
	final ChannelView.ModelChannelView owner;

	BoundNode(ChannelView.ModelChannelView owner, Navigator stage) {
		super(stage);
		this.owner = owner;
	}

	@Override public final void render (DynamicsSettings settings, Channel ownerModel, ProcessContext<?> context) {}
}
