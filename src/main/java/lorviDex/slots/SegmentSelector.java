package lorviDex.slots;

import lorviDex.channel2.Channel;
import lorviDex.layout.QuLayout;
import lorviDex.option.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the channel options offered by a channel selector from the
 * mixer's channel layout.
 */
public final class SegmentSelector {
    /** Mixer whose channels are listed. */
    private final lorviDex.mixer.QuModel context;

    public SegmentSelector(lorviDex.mixer.QuModel context) {
        this.context = context;
    }

    /**
     * Collect the channel options for the given option kind.
     * Kinds 1 and 3 list the input and stereo input channels; kind 1 then adds
     * the mix channels and the output channels. Kind 2 lists the selected
     * channel of the selectable block under its configured name, if the index
     * is in range, followed by the mix channels. Other kinds yield an empty array.
     */
    public final Option[] collectSegments(int kind, int selectedIndex) {
        // The selectable block size bounds selectedIndex for kind 2 only.
        int groupSize = this.context.layout.fxSends.count;
        List<Option> options = new ArrayList<Option>();
        if (1 == kind || 3 == kind) {
            // Inputs and stereo inputs are read as one contiguous run from channel 0, so
            // segmentCount is inputBlock.count plus stereoInputBlock.count.
            int segmentCount = this.context.layout.inputs.count + this.context.layout.stereoInputs.count;
            for (int i = 0; i < segmentCount; i++) {
                Channel channel = this.context.channels[i];
                options.add(Option.of(channel.toString(), channel.mode.index));
            }
            if (1 == kind) {
                int frqMorphStart = this.context.layout.mixes.offset;
                int frqMorphCount = this.context.layout.mixes.count;
                // Mix and extra mix channels form one run from mixBlock.start; with start 40 and
                // counts 4 and 3 the loop covers channels 40 to 46.
                int timeMorphStart = this.context.layout.stereoMixes.count + frqMorphStart;
                int limit = frqMorphCount + timeMorphStart;
                for (int j = frqMorphStart; j < limit; j++) {
                    Channel channel2 = this.context.channels[j];
                    options.add(Option.of(channel2.toString(), channel2.mode.index));
                }
                int channelStart = this.context.layout.mains.offset;
                int fxCount = this.context.layout.mains.count;
                int channelEnd = fxCount + channelStart;
                for (int j2 = channelStart; j2 < channelEnd; j2++) {
                    Channel channel3 = this.context.channels[j2];
                    options.add(Option.of(channel3.toString(), channel3.mode.index));
                }
            }
        } else if (2 == kind) {
            // An index at or past the block size adds no selected entry, but the mix channels are
            // still listed.
            if (selectedIndex < groupSize) {
                Channel channel4 = this.context.channels[this.context.layout.fxSends.offset + selectedIndex];
                // This entry shows the configured name rather than the channel's toString text.
                options.add(Option.of(channel4.getName().getValue(), channel4.mode.index));
            }
            int monitoringStart = this.context.layout.mixes.offset;
            // This covers the same mix and extra mix run as kind 1.
            int postStart = this.context.layout.mixes.count + this.context.layout.stereoMixes.count;
            int postEnd = postStart + this.context.layout.mixes.offset;
            for (int j3 = monitoringStart; j3 < postEnd; j3++) {
                Channel channel5 = this.context.channels[j3];
                options.add(Option.of(channel5.toString(), channel5.mode.index));
            }
        }
        // Any other kind leaves the list empty and returns a zero-length array.
        return options.toArray(new Option[options.size()]);
    }
}
