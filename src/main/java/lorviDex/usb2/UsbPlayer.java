/*
 * Registers the USB player settings and status values under "play." keys and presents them through
 * ChannelControls. The bypass toggle reads actionState to report play or pause and writes requests
 * to action, and the mute toggle does the same for stop. The label shows the active file, and the
 * three indexes are total, position and a derived progress value. Toggles update their label as a
 * side effect of getValue, so a label only changes when a caller reads the toggle. The remaining
 * ChannelControls members return null, false or an empty array, or do nothing.
 */
package lorviDex.usb2;

import lorviDex.binding2.BinaryIntOperation;
import lorviDex.binding4.ChannelControls;
import lorviDex.binding4.NamedToggle;
import lorviDex.channel2.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.meta.Section;
import lorviDex.observable.ObservableArrayList;
import lorviDex.options.Option;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.adapters.ChoiceIndexProperty;

@Section(name = "stUsbPly")
public final class UsbPlayer
        implements ChannelControls {
    public final Property<Integer> channels;
    public final Property<String> resolution;
    public final Property<String> rate;
    public final Property<Integer> position;
    public final Property<Integer> total;
    public final Property<String> action;
    public final Property<String> actionState;
    public final Property<String> actionFile;
    public final Property<Integer> progress;

    public UsbPlayer(ProcessContext<?> context) {
        ItemRegistry itemRegistry = context.getRegistry();
        Property<String> property = context.properties.stringProperty("play.channels", "2", new Option[0]);
        itemRegistry.register(property);
        // The channel counts "1" to "4" sit at positions 0 to 3 and must stay in the same order as
        // the labels in channelChoices.
        this.channels = new ChoiceIndexProperty(property, new String[]{"1", "2", "3", "4"}, this::channelChoices);
        this.resolution = context.properties.stringProperty("play.$resolution", "24", new Option[0]);
        itemRegistry.register(this.resolution);
        this.rate = context.properties.stringProperty("play.$rate", "48", new Option[0]);
        itemRegistry.register(this.rate);
        this.position = context.properties.integerProperty("play.$pos", 0);
        itemRegistry.register(this.position);
        this.total = context.properties.integerProperty("play.$total", 0);
        itemRegistry.register(this.total);
        this.action = context.properties.stringProperty("play.$action", "STOP", new Option[0]);
        itemRegistry.register(this.action);
        this.actionState = context.properties.stringProperty("play.$actstate", "STOP", new Option[0]);
        itemRegistry.register(this.actionState);
        this.actionFile = context.properties.stringProperty("play.$actfile", "", new Option[0]);
        itemRegistry.register(this.actionFile);
        // Derived from total and position rather than stored. It is exposed through
        // getTertiaryIndex.
        this.progress = new BinaryIntOperation.DifferenceOperation(this.total, this.position);
    }

    final ParameterRange channelChoices() {
        return new ChoiceSet("Channels", new Choice[]{new Choice("1 Ch", 0, 0), new Choice("2 Ch", 1, 0), new Choice("3 Ch", 2, 0), new Choice("4 Ch", 3, 0)});
    }

    final class PlayerPlayState extends TransportState {
        public PlayerPlayState(Property<String> property) {
            super(property);
            // Setting the label here means it is not empty before the first getValue call.
            this.state.setValue("Play", this);
        }

        @Override
        public final Object getValue() {
            // Reads actionState. "PLAY" gives true with the label Play, "PAUSE" gives true with
            // the label Pause, and any other state gives false with the label Play. A null state
            // would throw on equals.
            String string = (String) this.source.getValue();
            if (string.equals("PLAY")) {
                this.state.setValue("Play", this);
                return Boolean.TRUE;
            }
            if (string.equals("PAUSE")) {
                this.state.setValue("Pause", this);
                return Boolean.TRUE;
            }
            this.state.setValue("Play", this);
            return Boolean.FALSE;
        }

        // Toggles between play and pause.
        @Override
        public final void setValue(Object value, Object origin) {
            // The value passed in is ignored, and the request depends only on the reported state.
            // "PLAY" sends "PAUSE", and any other state, including "STOP", sends "PLAY". The
            // request goes to action, not to actionState.
            if (((String) this.source.getValue()).equals("PLAY")) {
                UsbPlayer.this.action.setValue("PAUSE", this);
            } else {
                UsbPlayer.this.action.setValue("PLAY", this);
            }
        }
    }

    final class PlayerStopState extends TransportState {
        public PlayerStopState(Property<String> property) {
            super(property);
            this.state.setValue("Stop", this);
        }

        @Override
        public final Object getValue() {
            // "ERROR" counts as on, with the label Error. Otherwise the label is Stop, and the
            // toggle is on only when the state is exactly "STOP".
            String string = (String) this.source.getValue();
            if (string.equals("ERROR")) {
                this.state.setValue("Error", this);
                return Boolean.TRUE;
            }
            this.state.setValue("Stop", this);
            return string.equals("STOP");
        }

        @Override
        public final void setValue(Object value, Object origin) {
            // Always requests stop, whatever value is passed.
            UsbPlayer.this.action.setValue("STOP", this);
        }
    }

    @Override
    public final NamedToggle getBypassToggle() {
        // Each call returns a new toggle bound to actionState; the play and stop toggles read the
        // same state.
        return new PlayerPlayState(this.actionState);
    }

    @Override
    public final NamedToggle getMuteToggle() {
        return new PlayerStopState(this.actionState);
    }

    @Override
    public final Property<String> getLabelProperty() {
        return this.actionFile;
    }

    /**
     * Total and position are returned as the primary and secondary indexes, and getTertiaryIndex
     * returns the progress value derived from them.
     */
    @Override
    public final Property<Integer> getPrimaryIndex() {
        return this.total;
    }

    @Override
    public final Property<Integer> getSecondaryIndex() {
        return this.position;
    }

    @Override
    public final Property<Integer> getTertiaryIndex() {
        return this.progress;
    }

    /**
     * Nothing is bound for this control, so callers receive null.
     */
    @Override
    public final Channel createBinding(ProcessContext<?> processContext) {
        return null;
    }

    @Override
    public final void setSelection(int slot) {
    }

    @Override
    public final boolean hasSelection() {
        return false;
    }

    @Override
    public final void setSelectedIndex(int index) {
    }

    @Override
    public final Property<Integer> getIndexProperty() {
        return null;
    }

    @Override
    public final ObservableArrayList<String> getOptions() {
        return null;
    }

    @Override
    public final PeakFloatValue[] getSlotTypes() {
        return new PeakFloatValue[0];
    }

    @Override
    public final NamedToggle getSoloToggle() {
        return null;
    }

    @Override
    public final NamedToggle getPhaseToggle() {
        return null;
    }

    @Override
    public final NamedToggle getLinkToggle() {
        return null;
    }

}
