/*
 * Plate Fx variant that stores 8 under "fx", where the other Fx sources store 4, and reuses their
 * two lane versions.
 */
package lorviDex.vi;

import lorviDex.host.HostContract;
import lorviDex.version.Version;

public final class ViEffectPlateFx extends ViEffectPlate {

	public ViEffectPlateFx(HostContract ctx, String title) {
		super(ctx, title);
		cache.put("fx", 8);
	}

	@Override
	public final Version[] getLanes() {
		return ViEffectAltFx.defaultConnections();
	}
}
