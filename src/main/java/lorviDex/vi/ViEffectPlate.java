/*
 * Source whose getModel builds a new Vi5000Context on each call; the constructor only passes the
 * channel name on as the title.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.process.ProcessContext;
import lorviDex.viprocess.Vi5000Context;

public class ViEffectPlate extends ViEffect {

	public ViEffectPlate(HostContract ctx, String channelName) {
		super(ctx, channelName);
	}

	@Override
	public final ProcessContext getModel() {
		return new Vi5000Context(this);
	}
}
