/*
 * Source whose getModel builds a new Vi4Context on each call. It is final, so unlike the other
 * model sources it has no Fx subclass.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.process.ProcessContext;
import lorviDex.viprocess.Vi4Context;

public final class ViEffectHall extends ViEffect {

	public ViEffectHall(HostContract ctx, String name) {
		super(ctx, name);
	}

	@Override
	public final ProcessContext getModel() {
		return new Vi4Context(this);
	}

}
