/*
 * Stands for a group of channels. Each added channel is recorded as a ChannelRef, fed into the
 * ChannelProcessor mix, and its input sends become a child of the composite input bus. A strip can
 * be built empty, from an info table or from saved StripData. Removing a channel clears all
 * bindings and then adds the remaining channels back.
 */
package lorviDex.channel3;

import lorviDex.info.InfoTable;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.filter.GraphicEqBands;
import lorviDex.strip.StripData;
import lorviDex.property2.CompositeFloatValue;
import lorviDex.property2.PeakFloatValue;
import lorviDex.range.ParameterSet;

import java.util.ArrayList;
import java.util.List;

public final class ChannelStrip extends Channel {

    /**
     * -99 means no specific mix; ChannelProcessor links send levels only in that case.
     */
    public int mixId;

    /**
     * Holds refs in the order the channels were added; removeChannel positions index into this
     * list.
     */
    public final List<ChannelRef> sends = new ArrayList(5);

    public ChannelStrip(ParameterSet parameterSet) {
        this.mixId = -99;
        this.config = new ChannelConfig();
        this.mix = new ChannelProcessor(parameterSet);
        this.inputBus = new CompositeFloatValue();
    }

    public ChannelStrip(InfoTable table, ProcessContext<?> context) {
        this(context.parameters);
        // A missing name is passed on as null and a missing color as 0.
        this.config.nameParam.setValue(table.get("name", (String) null, String.class), null);
        this.config.color.setValue(table.get("color", 0, Integer.class), null);
        this.mixId = table.get("mixID", -99, Integer.class);

        Integer[] channels;
        try {
            // If the channels entry cannot be read as integers, it is read as strings and parsed;
            // a null or unparsable string leaves a null slot, which the loop below skips.
            channels = table.get("channels", new Integer[0], Integer.class);
        } catch (Exception e) {
            // Fall back to reading the channel indices as strings.
            String[] arr = table.get("channels", new String[0], String.class);
            channels = new Integer[arr.length];
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] != null) {
                    try {
                        channels[i] = Integer.parseInt(arr[i]);
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        int mLen = context.channels.length;
        for (int i = 0; i < channels.length; i++) {
            // Only indices inside context.channels are added; for example, with 8 channels the
            // entries -1 and 8 are dropped and 0 to 7 are kept.
            if (channels[i] != null && (channels[i] >= 0 && channels[i] < mLen)) {
                this.addChannel(context, context.channels[channels[i]]);
            }
        }
    }

    public ChannelStrip(StripData copy, ProcessContext<?> context) {
        this(context.parameters);
        this.mixId = -99;
        this.config.color.setValue(copy.color, null);
        this.config.nameParam.setValue(copy.name, null);

		if (copy.refs == null) {
			return;
		}

		for (int x = 0; x < copy.refs.length; x++) {
			ChannelRef ref = copy.refs[x];
			this.addChannel(context, context.channels[ref.index]);
		}
	}

    public final boolean hasSendFor(int index) {
        for (ChannelRef ref : this.sends) {
            if (ref.index == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new array, so a caller can keep it while the list is cleared, as removeChannel
     * does.
     */
    public final ChannelRef[] getSends() {
        final int mLen = this.sends.size();
        ChannelRef[] sends = new ChannelRef[mLen];
        for (int i = 0; i < mLen; i++) {
            sends[i] = this.sends.get(i);
        }
        return sends;
    }

    public final void addChannel(ProcessContext<?> context, Channel channel) {
        // The ref stores the channel's mode index, and removeChannel later looks the channel up in
        // context.channels by that index.
        final ChannelRef ref = new ChannelRef(channel.mode.index);
        this.sends.add(ref);
        ((ChannelProcessor) this.mix).updateChannel(channel, this.mixId, context);
        PeakFloatValue inputSend = channel.getInputSends();
        // A channel without input sends still adds an empty PeakFloatValue child to the bus.
        if (inputSend == null) {
            inputSend = new PeakFloatValue();
        }
        ((CompositeFloatValue) this.inputBus).addChild(inputSend);
    }

    /**
     * Drops the channel at position in sends: the strip is built again from the channels that
     * remain, in their order.
     */
    public final void removeChannel(ProcessContext<?> context, int position) {
        final ChannelRef[] refs = getSends();
        // Clearing comes first because addChannel only appends observers; for example, sends [3,
        // 7, 9] with position 1 re-adds channels 3 and 9.
        clearSends();
        for (int i = 0; i < refs.length; i++) {
            if (i != position) {
                this.addChannel(context, context.channels[refs[i].index]);
            }
        }
    }

    public final void clearSends() {
        ((ChannelProcessor) this.mix).release();
        ((CompositeFloatValue) this.inputBus).children = new ArrayList();
        this.sends.clear();
    }

    @Override
    public final GraphicEqBands getPrimary(ProcessContext<?> context) {
        return null;
    }

    @Override
    public final boolean isStereo() {
        return true;
    }

    @Override
    public final boolean isMono() {
        return true;
    }
}
