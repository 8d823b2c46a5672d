package lorviDex.layout;

import lorviDex.channel2.ChannelRange;
import lorviDex.drivers.StandardDriver;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.ConsoleDriver;
import lorviDex.options.OptionSets;

import java.util.ArrayList;
import java.util.List;

/**
 * Same counts as the other fixed layouts: 16 channels, 1 aux, 4 FX returns, 6 buses, 4 FX sends,
 * main, 4 DCAs.
 */
public final class Layout18 extends ChannelRegistry {

    public Layout18() {
        channelRange.count = 16;
        auxRange.count = 1;
        fxReturnRange.count = 4;
        busRange.count = 6;
        fxSendRange.count = 4;
        mainRange.count = 1;
        dcaRange.count = 4;

        // Called only after every count is assigned; keep any new count above this call.
        computeOffsets();

        fixedLayout = true;
        options = OptionSets.standard();
    }

    @Override
    public final List<ChannelRange> ranges() {
        // Listed in the same order as the counts.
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
        return "/x18";
    }
}
