/*
 * Registers the USB recorder settings and status values under "rec." keys and presents them
 * through ChannelControls. The solo toggle drives recording and pausing, and the mute toggle
 * drives stop. The label shows the active file, and the secondary index shows the time value. Both
 * toggles read actionState, write requests to action, and refresh their label on each getValue
 * call. The other ChannelControls members, including the primary and tertiary indexes and the
 * bypass toggle, return null, false or an empty array, or do nothing.
 */
package lorviDex.usb2;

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

@Section(name = "usbRec")
public final class UsbRecorder
        implements ChannelControls {
    public final Property<Integer> channels;
    public final Property<Integer> resolution;
    public final Property<String> path;
    public final Property<Integer> time;
    public final Property<String> action;
    public final Property<String> actionState;
    public final Property<String> actionFile;

    public UsbRecorder(ProcessContext<?> context) {
        ItemRegistry itemRegistry = context.getRegistry();
        Property<String> property = context.properties.stringProperty("rec.channels", "2", new Option[0]);
        itemRegistry.register(property);
        // Only two channel counts are accepted: "2" is position 0 and "4" is position 1, matching
        // the labels in channelChoices.
        this.channels = new ChoiceIndexProperty(property, new String[]{"2", "4"}, this::channelChoices);
        property = context.properties.stringProperty("rec.resolution", "24", new Option[0]);
        itemRegistry.register(property);
        // Resolution "16" maps to position 0 and "24" to position 1, so the default "24" reads as
        // index 1.
        this.resolution = new ChoiceIndexProperty(property, new String[]{"16", "24"}, this::resolutionChoices);
        this.path = context.properties.stringProperty("rec.path", "", new Option[0]);
        itemRegistry.register(this.path);
        this.time = context.properties.integerProperty("rec.$time", 0);
        itemRegistry.register(this.time);
        this.action = context.properties.stringProperty("rec.$action", "STOP", new Option[0]);
        itemRegistry.register(this.action);
        this.actionState = context.properties.stringProperty("rec.$actstate", "STOP", new Option[0]);
        itemRegistry.register(this.actionState);
        this.actionFile = context.properties.stringProperty("rec.$actfile", "", new Option[0]);
        itemRegistry.register(this.actionFile);
    }

    /**
     * Labels must stay in the same order as the strings passed to ChoiceIndexProperty.
     */
    final ParameterRange resolutionChoices() {
        return new ChoiceSet("Resolution", new Choice[]{new Choice("16 Bit", 0, 0), new Choice("24 Bit", 1, 0)});
    }

    final ParameterRange channelChoices() {
        return new ChoiceSet("Channels", new Choice[]{new Choice("2 Ch", 0, 0), new Choice("4 Ch", 1, 0)});
    }

    final class RecorderRecState
            extends TransportState {
        public RecorderRecState(Property<String> property) {
            super(property);
            // Set here so the label is filled in before the first read.
            this.state.setValue("Rec", this);
        }

        @Override
        public final Object getValue() {
            String string = (String) this.source.getValue();
            // A switch on a null state would throw. "REC" gives true with the label Rec, "PAUSE"
            // gives false with the label Paused, and any other state gives false with the label
            // Rec.
            switch (string) {
                case "REC": {
                    this.state.setValue("Rec", this);
                    return Boolean.TRUE;
                }
                case "PAUSE": {
                    this.state.setValue("Paused", this);
                    return Boolean.FALSE;
                }
            }
            this.state.setValue("Rec", this);
            return Boolean.FALSE;
        }

        @Override
        public final void setValue(Object value, Object origin) {
            // Unlike the player's play toggle, the value passed in decides the request: true sends
            // "REC" and false sends "PAUSE". A null value fails on unboxing.
            if (((Boolean) value).booleanValue()) {
                UsbRecorder.this.action.setValue("REC", this);
            } else {
                UsbRecorder.this.action.setValue("PAUSE", this);
            }
        }
    }

    final class RecorderStopState
            extends TransportState {
        public RecorderStopState(Property<String> property) {
            super(property);
            this.state.setValue("Stop", this);
        }

        @Override
        public final Object getValue() {
            String string = (String) this.source.getValue();
            // Same rule as the player: "ERROR" reads as on with the label Error; otherwise the
            // toggle is on only for "STOP".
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
            UsbRecorder.this.action.setValue("STOP", this);
        }
    }

    @Override
    public final NamedToggle getSoloToggle() {
        // Recording is exposed through the solo slot, and each call returns a new toggle bound to
        // actionState.
        return new RecorderRecState(this.actionState);
    }

    @Override
    public final NamedToggle getMuteToggle() {
        return new RecorderStopState(this.actionState);
    }

    @Override
    public final Property<String> getLabelProperty() {
        return this.actionFile;
    }

    /**
     * The time value fills the secondary slot; the primary and tertiary indexes below return null.
     */
    @Override
    public final Property<Integer> getSecondaryIndex() {
        return this.time;
    }

    /**
     * No binding is created, so callers receive null.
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
    public final Property<Integer> getPrimaryIndex() {
        return null;
    }

    @Override
    public final Property<Integer> getTertiaryIndex() {
        return null;
    }

    @Override
    public final PeakFloatValue[] getSlotTypes() {
        return new PeakFloatValue[0];
    }

    @Override
    public final NamedToggle getPhaseToggle() {
        return null;
    }

    @Override
    public final NamedToggle getLinkToggle() {
        return null;
    }

    @Override
    public final NamedToggle getBypassToggle() {
        return null;
    }

}
