/*
 * Source that returns a new GldContext bound to itself on each getModel call and reports one lane
 * version built from the numbers 1 and 61.
 */
package lorviDex.gld;

import lorviDex.gldmodel.GldContext;
import lorviDex.host.HostContract;
import lorviDex.net.Source;
import lorviDex.process.ProcessContext;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

public final class GldProcessor
extends Source {
	public GldProcessor(final HostContract h) {
		super(h);
	}

	@Override
	public final ProcessContext<?> getModel() {
		return new GldContext(this);
	}
	@Override
	public final Version[] getLanes() {
		return new Version[] {VersionNumber.of(new int[] {1, 61})};
	}
	@Override
	public final String getTitle() {
		return "GLD";
	}
}
