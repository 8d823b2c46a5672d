/*
 * Builds the registered properties for a two-track card recorder under a root ProcessContext: one
 * string for the card type, a SyncLink for how the cards are linked, and two Track objects. Each
 * Track registers status properties under cards.wlive.N.$stat and control properties under
 * cards.wlive.N.$ctl, with N counting from 1. The transport toggles a Track returns read its state
 * property and write its control property through PlayAction, RecAction and StopAction. The index
 * getters scale time values by a constant 1000.
 */
package lorviDex.recorder;

import lorviDex.binding2.BinaryIntOperation;
import lorviDex.binding4.ChannelControls;
import lorviDex.binding4.NamedToggle;
import lorviDex.process.ProcessContext;
import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.annotation.Registered;
import lorviDex.observable.ObservableArrayList;
import lorviDex.options.Option;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.property2.PeakFloatValue;
import lorviDex.registry.ChannelRegistry;
import lorviDex.usb2.TransportState;

@Registered(key = "cards")
public final class Cards {
    /**
     * Fixed at two entries; the constructor fills both, so neither is null after construction.
     */
    public final Track[] tracks = new Track[2];
    public final Property<String> sourceType;
    public final SyncLink syncLink;

    public Cards(ProcessContext<?> root) {
        final ChannelRegistry registry = root.getRegistry();
        final PropertyFactory properties = root.properties;
        this.sourceType = properties.stringProperty("cards.$type", "WLIVE", new Option[0]);
        registry.register(sourceType);
        this.syncLink = new SyncLink(root);
        // Passes i rather than i + 1 because Track adds 1 itself, so tracks[0] owns cards.wlive.1
        // and tracks[1] owns cards.wlive.2.
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = new Track(root, i);
        }
    }

    /**
     * Status and control properties of one recorder card, exposed through the channel-control
     * interface. Its three toggles drive the transport and its index getters report times, while
     * selection, label, options and the phase and link toggles are left unsupported by returning
     * null, false or an empty array.
     */
    public static final class Track implements ChannelControls {
        public final Property<String> sdState;
        public final Property<String> state;
        public final Property<Integer> eTime;
        public final Property<Integer> sdFree;
        public final Property<Integer> sdSize;
        public final Property<Integer> sessions;
        public final Property<Integer> markers;
        public final Property<Integer> sessionLen;
        public final Property<Integer> sessionPos;
        private final Property<String> sessionList;
        public final Property<Integer> markerPos;
        private final Property<String> markerList;
        public final Property<String> trackCount;
        public final Property<String> rate;
        public final Property<Integer> start;
        public final Property<Integer> stop;
        public final Property<String> errorMessage;
        public final Property<Integer> errorCode;
        public final Property<String> control;
        private final Property<Integer> openSession;
        public final Property<Integer> gotoMarker;
        private final Property<Integer> seekTime;
        /**
         * Derived and not registered: combines sessionLen and eTime through DifferenceOperation,
         * and getTertiaryIndex scales it by 1000.
         */
        private final Property<Integer> elapsed;
        public Track(ProcessContext<?> root, final int index) {
            final ChannelRegistry registry = root.getRegistry();
            final PropertyFactory properties = root.properties;
            // With index 0 the status prefix is cards.wlive.1.$stat and the control path is
            // cards.wlive.1.$ctl. Each property from the factory below is registered right after
            // it is created.
            final String prefix = "cards.wlive." + (index + 1) + ".$stat";
            final String path = "cards.wlive." + (index + 1) + ".$ctl";
            this.sdState = properties.stringProperty(prefix + ".sdstate", "NONE", new Option[0]);
            registry.register(sdState);
            this.state = properties.stringProperty(prefix + ".state", "STOP", new Option[0]);
            registry.register(state);
            this.eTime = properties.integerProperty(prefix + ".etime", 0);
            registry.register(eTime);
            this.sdFree = properties.integerProperty(prefix + ".sdfree", 0);
            registry.register(sdFree);
            this.sdSize = properties.integerProperty(prefix + ".sdsize", 0);
            registry.register(sdSize);
            this.sessions = properties.integerProperty(prefix + ".sessions", 0);
            registry.register(sessions);
            this.markers = properties.integerProperty(prefix + ".markers", 0);
            registry.register(markers);
            this.sessionLen = properties.integerProperty(prefix + ".sessionlen", 0);
            registry.register(sessionLen);
            this.sessionPos = properties.integerProperty(prefix + ".sessionpos", 0);
            registry.register(sessionPos);
            this.sessionList = properties.stringProperty(prefix + ".sessionlist", "", new Option[0]);
            registry.register(sessionList);
            this.markerPos = properties.integerProperty(prefix + ".markerpos", 0);
            registry.register(markerPos);
            this.markerList = properties.stringProperty(prefix + ".markerlist", "", new Option[0]);
            registry.register(markerList);
            this.trackCount = properties.stringProperty(prefix + ".tracks", "32", new Option[0]);
            registry.register(trackCount);
            this.rate = properties.stringProperty(prefix + ".rate", "48", new Option[0]);
            registry.register(rate);
            this.start = properties.integerProperty(prefix + ".start", 0);
            registry.register(start);
            this.stop = properties.integerProperty(prefix + ".stop", 0);
            registry.register(stop);
            this.errorMessage = properties.stringProperty(prefix + ".errormessage", "", new Option[0]);
            registry.register(errorMessage);
            this.errorCode = properties.integerProperty(prefix + ".errorcode", 0);
            registry.register(errorCode);
            // Writes to this property are the transport commands; the actions send PLAY, PPAUSE,
            // REC or STOP here.
            this.control = properties.stringProperty(path + ".control", "", new Option[0]);
            registry.register(control);
            this.openSession = properties.integerProperty(path + ".opensession", 0);
            registry.register(openSession);
            this.gotoMarker = properties.integerProperty(path + ".gotomarker", 0);
            registry.register(gotoMarker);
            this.seekTime = properties.integerProperty(path + ".stime", 0);
            registry.register(seekTime);
            this.elapsed = new BinaryIntOperation.DifferenceOperation(sessionLen, eTime);
        }
        /**
         * Example: time 90 stores 90000 in seekTime; the int product wraps for times above
         * 2147483.
         */
        @Override
        public final void setSelection(final int time) {
            // seconds to milliseconds
            seekTime.setValue(time * 1000, this);
        }
        /**
         * Each call builds a new PlayAction bound to this track and names it Play, so every caller
         * gets its own toggle object; the bypass slot of the interface carries play/pause here.
         */
        @Override
        public final NamedToggle getBypassToggle() {
            TransportState play = new PlayAction(this, state);
            play.getName().setValue("Play", this);
            return play;
        }
        /**
         * The solo slot carries recording: a fresh RecAction named Rec on every call.
         */
        @Override
        public final NamedToggle getSoloToggle() {
            TransportState record = new RecAction(this, state);
            record.getName().setValue("Rec", this);
            return record;
        }
        /**
         * The mute slot carries stop: a fresh StopAction named Stop on every call.
         */
        @Override
        public final NamedToggle getMuteToggle() {
            TransportState stop = new StopAction(this, state);
            stop.getName().setValue("Stop", this);
            return stop;
        }
        /**
         * Builds a new derived property on each call from sessionLen and a constant 1000 via
         * QuotientOperation, the same factor that setSelection applies to seekTime.
         */
        @Override
        public final Property<Integer> getPrimaryIndex() {
            return new BinaryIntOperation.QuotientOperation(sessionLen, BaseProperty.of(1000));
        }
        @Override
        public final Property<Integer> getSecondaryIndex() {
            // Same construction as getPrimaryIndex, applied to eTime.
            return new BinaryIntOperation.QuotientOperation(eTime, BaseProperty.of(1000));
        }
        @Override
        public final Property<Integer> getTertiaryIndex() {
            // Applies the factor of 1000 to the derived elapsed property rather than to a
            // registered one.
            return new BinaryIntOperation.QuotientOperation(elapsed, BaseProperty.of(1000));
        }
        /**
         * A recorder track has no channel binding; callers must handle null.
         */
        @Override
        public final lorviDex.channel2.Channel createBinding(ProcessContext<?> root) {
            return null;
        }
        @Override
        public final boolean hasSelection() {
            return false;
        }
        @Override
        public final Property<String> getLabelProperty() {
            return null;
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
        public final NamedToggle getPhaseToggle() {
            return null;
        }
        @Override
        public final NamedToggle getLinkToggle() {
            return null;
        }
    }

    /**
     * Holds the card link mode. The registered string cards.wlive.$sdlink defaults to IND, and
     * syncMode views it through ChoiceIndexProperty over the two choices IND and PAR. Only the
     * string is registered; syncMode is not.
     */
    public static final class SyncLink {
        public Property<Integer> syncMode;
        public SyncLink(final ProcessContext<?> root) {
            final ChannelRegistry registry = root.getRegistry();
            final Property<String> sdlink = root.properties.stringProperty("cards.wlive.$sdlink", "IND", new Option[0]);
            registry.register(sdlink);
            this.syncMode = new ChoiceIndexProperty(sdlink, new String[]{"IND", "PAR"}, null);
        }
    }
}
