/*
 * Fixed channel layout stored under "/x16", with the same counts and offsets as the 12-channel
 * one. The aux input is at 16, FX returns at 17 to 20, buses at 21 to 26, FX sends at 27 to 30,
 * the main at 31 and DCAs at 32 to 35. getRanges returns a new list in that order each call, and
 * the palette is a StandardDriver.
 */
package lorviDex.layout;

import lorviDex.channel2.ChannelRange;
import lorviDex.drivers.StandardDriver;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.Palette;
import lorviDex.options.OptionSets;

import java.util.ArrayList;
import java.util.List;

public final class Layout16 extends ChannelRegistry {

    public Layout16() {
        inputs.count = 16;
        auxInputs.count = 1;
        fxReturns.count = 4;
        buses.count = 6;
        fxSends.count = 4;
        mains.count = 1;
        dcas.count = 4;

        auxInputs.offset = 16;
        fxReturns.offset = 17;
        buses.offset = 21;
        fxSends.offset = 27;
        // Worked example: 27 (FX send offset) plus 4 FX sends gives 31.
        mains.offset = 31;
        dcas.offset = 32;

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
        return "/x16";
    }
}
