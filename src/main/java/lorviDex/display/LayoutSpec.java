/*
 * Fixes this layout's channel group sizes in the constructor and then lets assignOffsets place the
 * groups. getRanges lists the groups in a set order. The palette is a ColorPalette, and "/dl32" is
 * the storage key.
 */
package lorviDex.display;

import lorviDex.channel2.ChannelRange;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.Palette;

import java.util.ArrayList;
import java.util.List;

public final class LayoutSpec extends ChannelRegistry {
    public LayoutSpec() {
        inputs.count = 32;
        auxInputs.count = 2;
        mains.count = 4;
        matrices.count = 6;
        fxSends.count = 8;
        fxReturns.count = 4;
        dcas.count = 6;
        buses.count = 1;

        // All counts must be set before this call, because the offsets are derived from them.
        assignOffsets();
    }

    @Override
    public final List<ChannelRange> getRanges() {
        List<ChannelRange> ret = new ArrayList<>();
        ret.add(inputs);
        ret.add(auxInputs);
        ret.add(mains);
        ret.add(matrices);
        ret.add(fxSends);
        ret.add(fxReturns);
        // The order here puts buses before dcas, unlike the order in which the constructor sets
        // the counts.
        ret.add(buses);
        ret.add(dcas);
        return ret;
    }

    @Override
    public final Palette createPalette() {
        return new ColorPalette();
    }

    @Override
    public final String getStorageKey() {
        return "/dl32";
    }
}
