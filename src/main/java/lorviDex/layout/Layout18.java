/*
 * Fixed channel layout stored under "/x18", with the same range counts as the other layouts. Here
 * assignOffsets sets each range's start instead of the constructor writing the offsets out.
 * getRanges returns a new list from inputs through DCAs on every call, and the palette is a
 * StandardDriver.
 */
package lorviDex.layout;

import lorviDex.channel2.ChannelRange;
import lorviDex.drivers.StandardDriver;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.Palette;
import lorviDex.options.OptionSets;

import java.util.ArrayList;
import java.util.List;

public final class Layout18 extends ChannelRegistry {

    public Layout18() {
        inputs.count = 16;
        auxInputs.count = 1;
        fxReturns.count = 4;
        buses.count = 6;
        fxSends.count = 4;
        mains.count = 1;
        dcas.count = 4;

        // Runs after all counts are set, so the offsets are worked out from the counts above.
        assignOffsets();

        fixedLayout = true;
        options = OptionSets.standard();
    }

    @Override
    public final List<ChannelRange> getRanges() {
        List<ChannelRange> list = new ArrayList<>();
        list.add(inputs);
        list.add(auxInputs);
        list.add(fxReturns);
        list.add(buses);
        list.add(fxSends);
        list.add(mains);
        list.add(dcas);
        return list;
    }

    @Override
    public final Palette createPalette() {
        return new StandardDriver();
    }

    @Override
    public final String getStorageKey() {
        return "/x18";
    }
}
