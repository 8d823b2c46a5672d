/*
 * Links two channels through one boolean property per channel, stored at the layout's start
 * offset. link casts both channels' info to LinkRouting and builds a LinkState that reads true
 * when either property is true. Writing to that state resets the ChannelLinker and then syncs it
 * or clears both properties. For an isolated link, a LinkListener also re-syncs the linker on
 * unmarked changes, and setLinkEnabled switches that listener. getActive returns null until link
 * has run.
 */
package lorviDex.channel7;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelLinker;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import org.dranevik.mixingstation.core.data.console.channels.items.ActivatableData;

public final class LinkRouting implements ActivatableData
{
    private final Property<Boolean> linked;
    private LinkListener linkListener;
    private LinkState linkState;

    public LinkRouting(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        linked = ch.booleanProperty("" + desc.getStartOffset(), false);
        info.registry.register(linked);
    }

    public static final class LinkState extends ConvertingProperty
    {
        private final boolean isolated;
        private final Property<Boolean> otherState;
        private final ChannelLinker owner;


        /**
         * Does nothing, so a no-echo write leaves both channels' properties unchanged.
         */
        @Override
        public void setValueNoEcho(Object value, Object marker) {

        }


        @Override
        public void setValue(Object _value, Object marker) {
            final Boolean value = (Boolean) _value;

            // The linker is reset before every write. For true it syncs with the isolated flag,
            // then sets this channel's property if isolated and the other channel's otherwise; for
            // false it clears both.
            owner.reset();
            if (value) {
                owner.sync(isolated);

                if (isolated)
                    source.setValue(Boolean.TRUE, marker);
                else
                    otherState.setValue(Boolean.TRUE, marker);
            } else {
                source.setValue(Boolean.FALSE, marker);
                otherState.setValueFrom(Boolean.FALSE, marker, null);
            }
        }


        public LinkState(Property<Boolean> linked, Property<Boolean> other, boolean isolated, ChannelLinker owner) {
            super(linked);
            this.isolated = isolated;
            this.otherState = other;
            this.owner = owner;
        }

        @Override
        public Boolean getValue() {
            return (Boolean) source.getValue() || otherState.getValue();
        }


        @Override
        public void attach() {
            // Besides what super.attach does, this state is added as a listener of the other
            // channel's property.
            super.attach();
            otherState.addListener(this);
        }


        @Override
        public void detach() {
            super.detach();
            otherState.removeListener(this);
        }
    }

    static final class LinkListener implements ChangeListener
    {
        final ChannelLinker channel;
        private final Property<Boolean> first;
        private final Property<Boolean> second;
        boolean active = true;


        @Override
        public void dataChanged(Object cause, Object marker) {
            update(marker);
        }


        LinkListener(ChannelLinker channel, Property<Boolean> first, Property<Boolean> second) {
            this.channel = channel;
            this.first = first;
            this.second = second;
        }

        public void update(final Object marker) {
            // Only changes with a null marker are acted on, and only while active. If either
            // property is true, the linker syncs with the first one's value, so first false and
            // second true gives sync(false).
            if (marker == null && active) {
                channel.reset();
                if (first.getValue() || second.getValue())
                    channel.sync(first.getValue());
            }
        }
    }

    public void link(Channel channel, Channel target, boolean isolated, ChannelLinker linker) {
        final LinkRouting first = (LinkRouting) channel.info;
        final LinkRouting second = (LinkRouting) target.info;

        final Property<Boolean> firstProp = first.linked;
        final Property<Boolean> secondProp = second.linked;

        linkState = new LinkState(firstProp, secondProp, isolated, linker);

        if (isolated) {
            linkListener = new LinkListener(linker, firstProp, secondProp);
            linkState.addListener(linkListener);
        }
    }

    public void setLinkEnabled(boolean linked) {
        final LinkListener l = this.linkListener;
        // A non-isolated link, or one made before link has run, has no listener, so this call does
        // nothing; otherwise enabling re-syncs at once and disabling resets the linker.
        if (l == null) return;

        l.active = linked;
        if (linked)
            l.update(null);
        else
            l.channel.reset();
    }

    @Override
    public Property<Boolean> getActive() {
        return linkState;
    }

}
