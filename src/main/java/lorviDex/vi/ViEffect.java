/*
 * Effect source titled with the model name it was created for. getModel builds a new Vi1Context on
 * each call, and getLanes offers only version 1.0. Subclasses change the model and, in the Fx
 * variants, the lanes.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.net.Source;
import lorviDex.process.ProcessContext;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.viprocess.Vi1Context;

public class ViEffect extends Source {

	protected final String name;

	public ViEffect(HostContract ctx, String name) {
		super(ctx);
		this.name = name;
	}

	@Override
	public final String getTitle() {
		return this.name;
	}

	@Override
	public ProcessContext getModel() {
		return new Vi1Context(this);
	}

	@Override
	public Version[] getLanes() {
		return new Version[] { VersionNumber.of(1, 0) };
	}
}
