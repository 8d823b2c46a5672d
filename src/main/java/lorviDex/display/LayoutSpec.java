package lorviDex.display;

import lorviDex.channel2.ChannelRange;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.Palette;

import java.util.ArrayList;
import java.util.List;

public final class LayoutSpec extends ChannelRegistry {
    /**
     * Every count is set before assignOffsets() is called, so it sees the final group sizes. The
     * total is 32 + 2 + 4 + 6 + 8 + 4 + 6 + 1 = 63.
     */
    public LayoutSpec() {
        inputGroup.count = 32;
        outputGroup.count = 2;
        auxGroup.count = 4;
        ledGroup.count = 6;
        sensorGroup.count = 8;
        controlGroup.count = 4;
        extraGroup.count = 6;
        presetGroup.count = 1;

        assignOffsets();
    }

    @Override
    public final List<ChannelRange> getGroups() {
        List<ChannelRange> ret = new ArrayList<>();
        ret.add(inputGroup);
        ret.add(outputGroup);
        ret.add(auxGroup);
        ret.add(ledGroup);
        ret.add(sensorGroup);
        ret.add(controlGroup);
        ret.add(presetGroup);
        ret.add(extraGroup);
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
