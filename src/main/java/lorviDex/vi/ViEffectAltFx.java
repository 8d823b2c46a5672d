/*
 * Fx variant that stores 4 under "fx" in the inherited cache and offers versions 6.4.3 and 6.4.4,
 * a list the other Fx sources reuse.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

public final class ViEffectAltFx extends ViEffectAlt {

	public ViEffectAltFx(HostContract ctx, String name) {
		super(ctx, name);
		cache.put("fx", 4);
	}

	@Override
	public final Version[] getLanes() {
		return defaultConnections();
	}

	static Version[] defaultConnections() {
		return new Version[] { VersionNumber.of(6, 4, 3), VersionNumber.of(6, 4, 4) };
	}
}
