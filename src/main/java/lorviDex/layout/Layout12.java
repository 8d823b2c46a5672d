package lorviDex.layout;

import lorviDex.channel2.ChannelRange;
import lorviDex.drivers.StandardDriver;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.ConsoleDriver;
import lorviDex.options.OptionSets;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed layout of 36 slots: 16 channels, 1 aux, 4 FX returns, 6 buses, 4 FX sends, main, 4 DCAs.
 */
public final class Layout12 extends ChannelRegistry {

    public Layout12() {
        channelRange.count = 16;
        auxRange.count = 1;
        fxReturnRange.count = 4;
        busRange.count = 6;
        fxSendRange.count = 4;
        mainRange.count = 1;
        dcaRange.count = 4;

        // Each offset is the previous offset plus its count: 16, 16+1=17, 17+4=21, 21+6=27,
        // 27+4=31, 31+1=32. Changing a count means shifting every later offset.
        auxRange.offset = 16;
        fxReturnRange.offset = 17;
        busRange.offset = 21;
        fxSendRange.offset = 27;
        mainRange.offset = 31;
        dcaRange.offset = 32;

        fixedLayout = true;
        options = OptionSets.standard();
    }

    @Override
    public final List<ChannelRange> ranges() {
        // Listed in offset order.
        List<ChannelRange> list = new ArrayList<>();
        list.add(channelRange);
        list.add(auxRange);
        list.add(fxReturnRange);
        list.add(busRange);
        list.add(fxSendRange);
        list.add(mainRange);
        list.add(dcaRange);
        return list;
    }

    @Override
    public final ConsoleDriver createDriver() {
        return new StandardDriver();
    }

    @Override
    public final String modelPath() {
        return "/x12";
    }
}
