package lorviDex.fxrack;

import lorviDex.screen.Navigator;
import lorviDex.ui2.MixScreen;

/**
 * The mix screen of the default host. It keeps the connect, search, offline and mix-access
 * controls of MixScreen as they are.
 */
public final class QuDriveAccessSection extends MixScreen {
    public QuDriveAccessSection(final Navigator navigator) {
        super(navigator);
    }
}
