/*
 * Strip for DCA strips that holds its DcaStrip and reports stereo, unlike Strip.
 */
package lorviDex.strips;

import lorviDex.channels.Strip;

final class DcaChannel extends Strip {
    final DcaStrip dca;
    DcaChannel(final DcaStrip dca) {
        this.dca = dca;
    }
    @Override
    public final boolean isStereo() {
        return true;
    }
}
