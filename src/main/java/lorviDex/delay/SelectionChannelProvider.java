package lorviDex.delay;

import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.drive.QuDriveAccessSection;
import lorviDex.mixer.MixerController;
import lorviDex.selection.SelectionState;

/**
 * Builds the channels of a MixerController model: one builder per range of its layout.
 */
public final class SelectionChannelProvider extends ChannelArrayBuilder<MixerController> {
    public SelectionChannelProvider(MixerController template, SelectionState options) {
        super(template, options);
    }

    @Override
    protected ChannelBuilder<MixerController> createBuilder(ChannelRange range) {
        return new QuDriveAccessSection(this, range);
    }
}
