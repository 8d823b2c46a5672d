package lorviDex.layout;

import lorviDex.channel2.ChannelRange;
import lorviDex.colors.ColorPalette;
import lorviDex.model.Palette;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel layout of the Qu models: 16, 24 or 32 inputs, 3 stereo inputs, 4 FX returns, 4 mono and
 * 3 stereo mixes, the main mix, 4 groups, 2 matrices and the 4 FX sends, in this order (the source
 * ids of routing.Routing bound the counts). Inputs and stereo inputs run from channel 0, and the
 * mixes and stereo mixes form one run, as slots.SegmentSelector reads them.
 */
public final class QuLayout extends Layout {
    public QuLayout(int inputCount) {
        inputs.count = inputCount;
        stereoInputs.count = 3;
        fxReturns.count = 4;
        mixes.count = 4;
        stereoMixes.count = 3;
        mains.count = 1;
        groups.count = 4;
        matrices.count = 2;
        fxSends.count = 4;
        fixedLayout = true;
        assignOffsets();
    }

    @Override
    public final List<ChannelRange> getRanges() {
        List<ChannelRange> list = new ArrayList<>();
        list.add(inputs);
        list.add(stereoInputs);
        list.add(fxReturns);
        list.add(mixes);
        list.add(stereoMixes);
        list.add(mains);
        list.add(groups);
        list.add(matrices);
        list.add(fxSends);
        return list;
    }

    @Override
    public final Palette createPalette() {
        return new ColorPalette();
    }

    @Override
    public final String getStorageKey() {
        return "/qu";
    }
}
