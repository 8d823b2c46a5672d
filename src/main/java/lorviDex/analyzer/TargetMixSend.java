/*
 * Lets the user choose which send target the mix uses, through a popup list that groups the
 * process context's send options by track. bindTrack stores the context and binds the options to
 * the channel model's target-mix property, or disables the selector when there are fewer than two
 * options. showPopup builds a SendSlotList whose slots carry running option indices across groups.
 * A click on a slot goes through the click handler to selectIndex, which maps the index and writes
 * it to the bound value. Each SendSlot shows a send's name and colour and, for hidden specs, a
 * small fader showing that channel's input sends.
 */
package lorviDex.analyzer;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.control2.ChoiceControl;
import lorviDex.events.ChangeDispatcher;
import lorviDex.meter2.ScaleTicks;
import lorviDex.model.ChannelModel;
import lorviDex.option.Option;
import lorviDex.param.ParamGrouper;
import lorviDex.param.ParamSpec;
import lorviDex.process.ProcessContext;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.ui3.BasePanel;
import lorviDex.util.Pair;
import lorviDex.widgets.ContentPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Send selector for the target mix. Shows a popup list of send targets.
 */
public final class TargetMixSend extends MultiSelector {

    /**
     * Kept for showPopup, which uses it to group the options by track and to build each slot's
     * fader.
     */
    public ProcessContext<?> track;

    public TargetMixSend(Navigator screen) {
        this(screen, "Sends on Fader - Target Mix");
    }

    /**
     * Binds this selector to the given process context and channel model.
     * With fewer than two send options the selector is disabled.
     */
    public final void bindTrack(ProcessContext<?> track, ChannelModel channels) {
        this.track = track;
        final Option<ParamSpec>[] value = track.sendOptions;
        // Returning here skips bindChannels, so the selector stays disabled and is not bound to
        // the target-mix property.
        if (value.length < 2) {
          this.setEnabled(false);
          return;
        }
        this.bindChannels(channels.getTargetMix(), value);
    }

    private TargetMixSend(Navigator userInterface, String str) {
        super(userInterface, str);
    }

    @Override
    public final void selectIndex(int i) {
        setFocused(false);
        // A pick is ignored while no value source is bound.
        if (null == this.valueSource) {
          return;
        }
        int j = optionMapper.toOptionIndex(i);
        if (this.curve != null) {
          // When a curve is set, the option index is converted through it before being stored.
          j = (int) this.curve.fromNormalized(this.curve.interpolateValue(j));
        }
        // A result of -2 is not stored; the user gets a message instead.
        if (j == -2) {
            ChangeDispatcher.dispatch("Only available in pro version", 0);
            return;
        }
        this.valueSource.setValue(Integer.valueOf(j), this);
    }

    @Override
    public final void showPopup(int selected) {
        SendSlotList list = new SendSlotList(this.stage, this.title, new ItemClickHandler(), this.channels, this.track);
        // offset tells layoutContent which item to scroll into view.
        list.offset = selected;
        for (int i = 0; i < list.groups.size(); i++) {
            for (SendSlot sendSlot : list.groups.get(i).slots) {
                // Only the slot whose running index equals the current selection is shown as set.
                sendSlot.setState(selected == sendSlot.index);
            }
        }
        list.show();
    }

    public static final class SendSlotList extends BasePanel implements Callback {
        /**
         * Groups are kept in display order, and their slot indices continue from one group to the
         * next.
         */
        final List<SendSlotGroup> groups = new ArrayList<>();
        int offset;
        private final ScrollerBase groupHeader = new VerticalScroller(this.stage);
        private final Callback listener;
        private final List<Pair<ChannelRange, List<Option<ParamSpec>>>> sourceGroups;

        public SendSlotList(Navigator userInterface, String title, Callback callback, Option<ParamSpec>[] paramOptions, ProcessContext<?> lorviDexBase) {
            super(userInterface);
            setTitle2(title);
            addChild(this.groupHeader);
            this.listener = callback;
            this.sourceGroups = new ParamGrouper(lorviDexBase).groupByTrack(paramOptions);
            // Counts the options in earlier groups; with groups of 3 and 4 options, the second
            // group's slots get indices 3 to 6.
            int itemIndex = 0;
            for (Pair<ChannelRange, List<Option<ParamSpec>>> sourceGroup : this.sourceGroups) {
                SendSlotGroup slotGroup = new SendSlotGroup(userInterface, sourceGroup.first, sourceGroup.second, itemIndex, lorviDexBase, this);
                slotGroup.bindSlots(sourceGroup.second);
                itemIndex += sourceGroup.second.size();
                // The scroller holds each group's header followed by its slots, so a slot's
                // scroller row is its index plus the number of headers up to and including its own
                // group.
                this.groupHeader.addItem(slotGroup.content);
                for (SendSlot sendSlot : slotGroup.slots) {
                    this.groupHeader.addItem(sendSlot);
                }
                this.groups.add(slotGroup);
            }
        }

        @Override
        public final void layoutContent(float f, float f2, float f3, float f4) {
            float f5 = f2;
            for (SendSlotGroup slotGroup : this.groups) {
                // Each group first gets a 1000-unit-tall box so that measure can report its
                // natural height, which then moves the next group's y down.
                slotGroup.setBounds(f, f5, f3, 1000.0f);
                f5 += slotGroup.measure().y + Dimens.gap;
            }
            this.groupHeader.setBounds(f, f2, f3, f4);
            int index = 0;
            for (int i = 0; i < this.sourceGroups.size(); i++) {
                index += this.sourceGroups.get(i).second.size();
                int offset = this.offset;
                // Finds the group that holds offset: with group sizes 3 and 4 and offset 5, the
                // loop stops at i = 1 and scrolls to row 5 + 1 + 1 = 7. An offset past the last
                // item causes no scroll.
                if (index > offset) {
                    // each group before the item adds one header row
                    this.groupHeader.scrollToIndex(offset + i + 1);
                    break;
                }
            }
        }

        @Override
        public final void onClick(int index) {
            // Forwards the chosen slot index, then closes the popup.
            this.listener.onClick(index);
            close();
        }
    }

    static final class SendSlotGroup extends ContentPanel {
        final SendSlot[] slots;

        SendSlotGroup(Navigator navigator, ChannelRange channelRange, List<Option<ParamSpec>> options, int index, ProcessContext<?> lorviDexChannel, Callback callback) {
            super(navigator, channelRange.label);
            this.slots = new SendSlot[options.size()];
            for (int i = 0; i < this.slots.length; i++) {
                SendSlot sendSlot = new SendSlot(navigator, lorviDexChannel);
                // Indices start at the group's first running index, so they match positions in the
                // flat option array.
                sendSlot.index = i + index;
                sendSlot.clickListener = callback;
                addChild(sendSlot);
                this.slots[i] = sendSlot;
            }
        }

        final void bindSlots(List<Option<ParamSpec>> options) {
            for (int i = 0; i < this.slots.length; i++) {
                ParamSpec value = options.get(i).value;
                // A hidden spec is cast to Channel, and that channel's input sends also drive the
                // slot's fader.
                if (value.isHidden()) {
                    SendSlot sendSlot = this.slots[i];
                    Channel channel = (Channel) value;
                    sendSlot.bindSlot(channel);
                    sendSlot.fader.setSignal(channel.getInputSends());
                } else {
                    this.slots[i].bindSlot(value);
                }
            }
        }
    }

    static final class SendSlot extends ChoiceControl {
        final ScaleTicks fader;

        public SendSlot(Navigator navigator, ProcessContext<?> lorviDexChannel) {
            super(navigator, "");
            this.fader = new ScaleTicks(navigator, lorviDexChannel);
            this.viewport.x = Dimens.buttonWidth * 1.2f;
        }

        public final void bindSlot(ParamSpec paramSpec) {
            // The fader starts disabled here; the hidden-spec path in bindSlots sets its signal
            // after this call.
            this.fader.setEnabled(false);
            setText(paramSpec.getName().getWithFallback());
            bindSource(paramSpec.getColor());
        }

        @Override
        public final void layout() {
            super.layout();
            float f = this.width * 0.1f;
            float f2 = Dimens.unit;
            // The fader takes the right 10% of the slot, inset by one unit: with width 100 and
            // unit 2 it sits at left + 88, is 10 wide, starts at top + 2 and is height minus 4
            // tall.
            this.fader.setBounds(this.left + this.width - f - f2, this.top + f2, f, this.height - (f2 * 2.0f));
        }

        @Override
        public final void draw(PoolBatch batch, float parentAlpha) {
            // A disabled slot draws nothing, including its fader.
            if (!this.enabled) {
                return;
            }
            super.draw(batch, parentAlpha);
            this.fader.draw(batch, parentAlpha);
        }
    }
}
