/*
 * Manages solo as an exclusive group: deactivateAll clears every solo both on the device and
 * locally, and createMember wraps each channel in a SoloGroup. When a member's solo turns on, it
 * switches off the solo of every other channel. Channels grouped with it are spared when that
 * channel's flag is set.
 */
package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.message.MessageFactory;
import lorviDex.monitor.ExclusiveGroup;
import lorviDex.property.Property;

/**
 * Solo handling: clears all solos and keeps a solo exclusive outside the channel's group.
 */
public final class SoloReset extends ExclusiveGroup
{
    public SoloReset(ProcessContext<?> context)
    {
        super(context);
    }

    @Override
    public final void deactivateAll()
    {
        // The clear action is sent first, and then each local enabled flag is set false with a
        // null origin; channels without an enabled property are skipped.
        byte[] bytes = MessageFactory.create("/-action/clearsolo", 1);
        this.owner.getChannel().send(bytes);

        for (Channel channel : this.owner.channels)
        {
            if (channel.enabled != null)
                channel.enabled.setValue(Boolean.FALSE, null);
        }
    }

    @Override
    public final Member createMember(Channel channel)
    {
        return new SoloGroup(this.owner, channel);
    }

    final static class SoloGroup extends ExclusiveGroup.Member
    {
        private Channel[] groupMembers;
        private final Property<Boolean> soloFlag;

        @Override
        public final void dataChanged(Object referenceUpdate, Object current)
        {
            this.onToggle((Boolean) referenceUpdate);
        }

        protected SoloGroup(ProcessContext<?> context, Channel channel)
        {
            super(context, channel);
            // A channel whose mode has a flag is grouped with the channels returned by
            // getLinkedPair; otherwise its group holds only the channel itself.
            this.soloFlag = context.getChannelFlag(channel.mode.index);

            if (this.soloFlag != null)
                this.groupMembers = context.getLinkedPair(channel);
            else
                this.groupMembers = new Channel[]{channel};
        }

        @Override
        public final void release()
        {
            super.release();
        }

        @Override
        public final void onToggle(Boolean active)
        {
            // Only a switch to on clears other solos. The value must be a non-null Boolean, or the
            // cast in dataChanged or the unboxing here fails.
            if (!active.booleanValue())
                return;

            Property<Boolean> soloState = this.soloFlag;
            // The group exemption applies only when the flag exists and is currently true; for
            // example, with channels 3 and 4 grouped and the flag on, soloing 3 leaves 4 soloed
            // but clears a soloed 7.
            boolean restrictToGroup = soloState != null && soloState.getValue().booleanValue();

            for (Channel other : this.owner.channels)
            {
                if (other.enabled != null && other != this.item)
                {
                    if (restrictToGroup)
                    {
                        boolean inGroup = false;
                        Channel[] members = this.groupMembers;

                        for (Channel member : members)
                        {
                            if (other == member)
                            {
                                inGroup = true;
                                break;
                            }
                        }

                        if (inGroup)
                            continue;
                    }

                    // Only channels that are currently on are written, with this member as origin.
                    if (other.enabled.getValue().booleanValue())
                        other.enabled.setValue(Boolean.FALSE, this);
                }
            }
        }
    }
}
