/*
 * Source whose getModel builds a new Vi2000Context on each call, keeping the inherited single 1.0
 * lane.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.process.ProcessContext;
import lorviDex.viprocess.Vi2000Context;

public class ViEffectDelay extends ViEffect {

	public ViEffectDelay(HostContract ctx, String name) {
		super(ctx, name);
	}

	@Override
	public final ProcessContext getModel() {
		return new Vi2000Context(this);
	}
}
