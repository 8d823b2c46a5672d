/*
 * Resolves a Property for a channel, process context and band index, and tells a Listener when the
 * result of get may have changed. Each nested binding pairs get with attach and detach: attach
 * stores the listener and subscribes to a selection, computed property or parameter source, change
 * callbacks forward to listener.notifyChanged, and detach unsubscribes. The abstract classes do
 * the lookup and subscription, and leave only the final pick of a property to subclasses. get can
 * also run on a binding that was never attached.
 */
package lorviDex.control;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.filter.ParametricBand;
import lorviDex.host.ChannelHost;
import lorviDex.option.Option;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamObserver;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings.IndexedControl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Binding
{
    /**
     * Receives change signals from attached bindings, with no detail about what changed.
     */
    interface Listener
    {
        void notifyChanged();
    }

    /**
     * The default does nothing, so a binding with a fixed target needs no subscription.
     */
    default void attach(@NotNull Channel channel, @NotNull ProcessContext<?> process,
                        int bandIndex, @NotNull Listener listener) {}

    default void detach() {}

    /**
     * The implementations below return null when the channel lacks the needed section or the index
     * falls outside the available items.
     */
    @Nullable
    Property<?> get(@NotNull ProcessContext<?> process, @NotNull Channel channel, int bandIndex);

    @Nullable
    default String label() {return null;}

    /**
     * The default returns the slot name unchanged; SendBinding replaces "[sendName]" in it.
     */
    default String mapName(String paramSlot) {return paramSlot;}

    /**
     * Holds a position fixed at construction, read by subclasses as the item to pick.
     */
    abstract class IndexedBinding implements Binding
    {
        protected final int index;
        public IndexedBinding(int index) {this.index = index;}
    }

    /**
     * Picks a property from one of the channel's parametric bands; index -1 means the band
     * currently selected in the owner.
     */
    abstract class ArrayBinding extends IndexedBinding implements ChangeListener
    {
        /**
         * Only read when index is -1; with a null owner, -1 falls through to the range check and
         * get returns null.
         */
        private final @Nullable ChannelHost owner;
        private Listener listener;
        private IndexedControl route;

        public ArrayBinding(@Nullable ChannelHost owner, int index) {
            super(index);
            this.owner = owner;
        }

        @Override
        public final void attach(@NotNull Channel channel, @NotNull ProcessContext<?> process,
                                 int bandIndex, @NotNull Listener listener)
        {
            this.listener = listener;
            // The alternate-output selection is watched whenever the channel has one, even when
            // the band index is fixed, so any change there fires notifyChanged.
            this.route = channel.getAltOutputs();
            if (route != null) route.getSelection().addListener(this);
            if ((index == -1) && (owner != null)) owner.selection.addListener(this);
        }

        @Override
        public final void detach()
        {
            if (route != null)
            {
                route.getSelection().removeListener(this);
                route = null;
            }
            // Uses the same condition as attach so the owner subscription is removed only when
            // attach added it.
            if ((index == -1) && (owner != null)) owner.selection.removeListener(this);
        }

        /**
         * Example: with 4 bands, index 2 returns selectItem(bands[2]); index -1 with owner
         * selection 5 fails the range test and returns null.
         */
        public Property<?> get(ProcessContext<?> process, Channel channel, int bandIndex)
        {
            if (channel.controls == null) return null;
            ParametricBand[] bands = channel.controls.getBands();
            int i = index;
            // index -1 follows the owner's current selection
            if ((i == -1) && (owner != null))
            {
                int sel = owner.selection.getValue();
                if ((sel >= 0) && (sel < bands.length)) return selectItem(bands[sel]);
                return null;
            }
            if ((i < 0) || (i >= bands.length)) return null;
            return selectItem(bands[i]);
        }

        protected abstract Property<?> selectItem(ParametricBand band);

        @Override
        public void dataChanged(Object newData, Object source) {listener.notifyChanged();}

    }

    /**
     * Resolves a property of one send in the channel's mix, chosen by index, and keeps that send
     * and process so label can name it.
     */
    abstract class SendBinding extends IndexedBinding
    {
        /**
         * Rewritten by every get call; it is set to null when the mix is missing or the index is
         * out of range, which makes label return "".
         */
        private @Nullable Send slot;
        private ProcessContext<?> track;

        public SendBinding(int index) {super(index);}

        @Override
        public Property<?> get(ProcessContext<?> process, Channel channel, int bandIndex)
        {
            // Stored before the checks so label reads the targets of the process passed to the
            // latest get.
            track = process;
            if (channel.mix == null)
            {
                slot = null;
                return null;
            }
            Option<Send>[] sends = channel.mix.getSends(process);
            if ((index < 0) || (index >= sends.length))
            {
                slot = null;
                return null;
            }
            slot = sends[index].value;
            return resolveSlot(slot);
        }

        protected abstract Property<?> resolveSlot(Send slot);

        /**
         * Depends on the most recent get; before any get the slot is null and the label is "".
         */
        public final String label()
        {
            if ((slot == null) || (slot.index < 0)) return "";
            String labelA = track.targets[slot.index].getName().getWithFallback();
            Property<?> f = resolveSlot(slot);
            if (f == null) return "";
            // Identity comparison picks the suffix: the send's enabled flag gives "On", its tap
            // gives "Tap", and any other property appends its converter label.
            if (f == slot.enabled) return labelA + " On";
            if (f == slot.tap) return labelA + " Tap";
            return labelA + " " + f.getConverter().getLabel();
        }

        public final String mapName(String paramSlot)
        {
            // Example: a slot "[sendName] Level" with label "Bus Tap" becomes "Bus Tap Level".
            return paramSlot.replace("[sendName]", label());
        }

    }

    /**
     * Resolves a property from the ChangeEvent produced by process.computed(channel), and listens
     * to that computed property while attached.
     */
    abstract class ObservedBinding implements Binding, ChangeListener
    {
        private Listener listener;
        private ComputedProperty handle;

        @Override
        public final void attach(@NotNull Channel channel, @NotNull ProcessContext<?> process,
                                 int bandIndex, @NotNull Listener listener)
        {
            handle = process.computed(channel);
            this.listener = listener;
            handle.addListener(this);
        }

        @Override
        public final void detach()
        {
            if (handle != null)
            {
                handle.removeListener(this);
                handle = null;
            }
        }

        @Override
        public Property<?> get(ProcessContext<?> process, Channel channel, int bandIndex)
        {
            // Creates the handle on demand so get also works without attach; the handle is then
            // kept for later calls.
            if (handle == null) handle = process.computed(channel);
            ChangeEvent event = handle.resolve();
            // No event means nothing to select, so the binding resolves to null.
            if (event == null) return null;
            return select(event);
        }

        protected abstract Property<?> select(ChangeEvent event);

        @Override
        public void dataChanged(Object newData, Object source) {listener.notifyChanged();}
    }

    final class HeadampGainBinding extends ObservedBinding
    {
        protected final Property<?> select(ChangeEvent event) {return event.getValueProperty();}
    }

    final class PadBinding extends ObservedBinding
    {
        protected final Property<?> select(ChangeEvent event) {return event.getFlagProperty();}
    }

    final class PhantomPowerBinding extends ObservedBinding
    {
        protected final Property<?> select(ChangeEvent event) {return event.getSwitchProperty();}
    }

    /**
     * Tracks the BaseParam that process.getParam returns for the channel and band index, and moves
     * its observer when the band index changes.
     */
    abstract class SlotBinding implements Binding, ParamObserver
    {
        private Listener listener;
        private BaseParam source;
        /**
         * MIN_VALUE means no band has been recorded yet.
         */
        private int index = Integer.MIN_VALUE;

        @Override
        public final void attach(@NotNull Channel channel, @NotNull ProcessContext<?> process,
                                 int bandIndex, @NotNull Listener listener)
        {
            this.listener = listener;
            this.index = bandIndex;
            this.source = process.getParam(channel, bandIndex);
            source.onAdd(this);
        }

        @Override
        public final void detach()
        {
            if (source != null)
            {
                source.onRemove(this);
                source = null;
            }
        }

        @Override
        public Property<?> get(ProcessContext<?> process, Channel channel, int bandIndex)
        {
            // Not attached: the source is fetched and stored but no observer is added, so
            // onChanged is never called.
            if (listener == null) // never attached
            {
                this.index = bandIndex;
                this.source = process.getParam(channel, bandIndex);
                this.index = bandIndex;
            }
            else if (source == null) // detached
            {
                this.index = bandIndex;
                return resolve(process.getParam(channel, bandIndex));
            }
            else if (this.index != bandIndex) // reattach
            {
                source.onRemove(this);
                source = process.getParam(channel, bandIndex);
                if (listener != null) source.onAdd(this);
                this.index = bandIndex;
            }
            return resolve(source);
        }

        protected abstract Property<?> resolve(BaseParam source);

        @Override
        public final void onChanged(BaseParam source) {listener.notifyChanged();}
    }

    /**
     * Resolves a property from a dynamics settings lane and listens to the selection of an
     * IndexedControl; subclasses choose which lane and which control.
     */
    abstract class SourceBinding implements Binding, ChangeListener
    {
        private Listener listener;
        private IndexedControl route;

        @Override
        public Property<?> get(ProcessContext<?> process, Channel channel, int bandIndex)
        {
            DynamicsSettings lane = getLane(channel);
            // Because of this check, getRoute is only reached with a non-null lane.
            if (lane == null) return null;
            return getRoute(lane);
        }

        @Override
        public final void attach(@NotNull Channel channel, @NotNull ProcessContext<?> process,
                                 int bandIndex, @NotNull Listener listener)
        {
            this.listener = listener;
            this.route = getRoute(channel);
            if (route != null) route.getSelection().addListener(this);
        }

        @Override
        public final void detach()
        {
            if (route != null)
            {
                route.getSelection().removeListener(this);
                route = null;
            }
        }

        @Override
        public void dataChanged(Object newData, Object source) {listener.notifyChanged();}

        protected abstract Property<?> getRoute(@Nullable DynamicsSettings lane);

        /**
         * Overloaded by parameter type: the Channel overload supplies the control watched by
         * attach, while the lane overload supplies the property returned by get.
         */
        protected abstract @Nullable IndexedControl getRoute(Channel channel);

        protected abstract @Nullable DynamicsSettings getLane(Channel channel);
    }

    /**
     * Uses the channel's outputs lane and its alternate-controls selection.
     */
    abstract class PrimarySourceBinding extends SourceBinding
    {
        protected final @Nullable IndexedControl getRoute(Channel channel)
        {
            return channel.getAltControls();
        }

        protected final @Nullable DynamicsSettings getLane(Channel channel)
        {
            return channel.outputs;
        }
    }

    /**
     * Uses the channel's inputs lane and its alternate-inputs selection.
     */
    abstract class SecondarySourceBinding extends SourceBinding
    {
        public final @Nullable IndexedControl getRoute(Channel channel)
        {
            return channel.getAltInputs();
        }

        protected final DynamicsSettings getLane(Channel channel)
        {
            return channel.inputs;
        }
    }
}
