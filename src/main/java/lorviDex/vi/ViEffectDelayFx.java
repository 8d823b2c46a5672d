/*
 * Delay Fx variant that stores 4 under "fx" and reuses the two lane versions defined in
 * ViEffectAltFx.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.version.Version;

public final class ViEffectDelayFx extends ViEffectDelay {

	public ViEffectDelayFx(HostContract ctx, String name) {
		super(ctx, name);
		cache.put("fx", 4);
	}

	@Override
	public final Version[] getLanes() {
		return ViEffectAltFx.defaultConnections();
	}
}
