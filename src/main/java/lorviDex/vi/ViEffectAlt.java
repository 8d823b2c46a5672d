/*
 * Same as ViEffect except that each getModel call builds a Vi1000Context; the lanes stay at
 * version 1.0.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.process.ProcessContext;
import lorviDex.viprocess.Vi1000Context;

public class ViEffectAlt extends ViEffect {

	public ViEffectAlt(HostContract ctx, String name) {
		super(ctx, name);
	}

	@Override
	public final ProcessContext getModel() {
		return new Vi1000Context(this);
	}

}
