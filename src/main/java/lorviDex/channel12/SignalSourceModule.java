/*
 * Strip module whose label shows the signal source chosen for a channel. Each update points the
 * listener at the context's frame slots and moves its subscription from the old selector to the
 * channel's selector. It then runs the listener once with the current value. The listener sets the
 * label's color source and text from a group and item pair, or disables the label for null.
 * release drops the subscription.
 */
package lorviDex.channel12;

import lorviDex.process.ProcessSlot;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.property.ChangeListener;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ItemSelector;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamItem;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;
import lorviDex.util.Pair;

public final class SignalSourceModule extends Strip<SignalSourceModule.SignalSourceData> {

    SignalSourceModule(StripItem item, StripFactory stripFactory) {
        super(item, stripFactory);
        // Height in units: one label height over the unit size.
        item.height = Dimens.labelHeight / Dimens.unit;
    }

    @Override
    public StripComponent<SignalSourceData> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext channelControl) {
        return new SignalSourceState(new SignalSourceData(navigator), this);
    }

    public static final class SignalSourceData extends TextLabel {
        /**
         * Selector currently subscribed to, or null; kept so update and release remove the
         * listener from the right object.
         */
        ItemSelector source;
        /**
         * One listener per label, created once, so removing and re-adding always use the same
         * instance.
         */
        final SignalListener listener;

        public SignalSourceData(Navigator navigator) {
            super(navigator, "");
            listener = new SignalListener();
        }

        @Override
        public void release() {
            super.release();
            if (source != null) {
                source.removeListener(listener);
            }
        }

        final class SignalListener implements ChangeListener {
            /**
             * Slots handed to setLabel with the item's color source; each update sets them before
             * the listener first runs.
             */
            ProcessSlot[] channels;

            @Override
            public void dataChanged(Object value, Object source) {
                // Unchecked cast: the selector's values are taken to be group and item pairs.
                onSourceChanged((Pair<ParamGroup, ParamItem>) value);
            }

            public void onSourceChanged(Pair<ParamGroup, ParamItem> newSignalSource) {
                if (newSignalSource == null) {
                    setEnabled(false);
                } else {
                    setLabel(newSignalSource.second.getColorSource(), channels);
                    String sourceName = newSignalSource.first.description;
                    if (sourceName != null) {
                        // Description and label are joined by one space, so "Bus" and "3" give
                        // "Bus 3"; with no description only the label is shown.
                        setText(sourceName + " " + newSignalSource.second.label);
                    } else {
                        setText(newSignalSource.second.label);
                    }
                    setEnabled(true);
                }
            }
        }
    }

    static final class SignalSourceState extends StripComponent<SignalSourceData> {

        public SignalSourceState(SignalSourceData component, Strip<?> strip) {
            super(component, strip);
        }

        @Override
        public void update(Channel channel, BaseParam channelTab, int primaryIndex, ProcessContext<?> processContext) {
            SignalSourceData data = model;
            // Set first because the direct onSourceChanged call below reads these slots.
            data.listener.channels = processContext.frame.slots;
            // Unsubscribing from the previous selector keeps a reused label from reacting to a
            // channel it no longer shows.
            if (data.source != null) {
                data.source.removeListener(data.listener);
            }
            data.source = processContext.getSourceSelector(channel);
            // A channel with no selector leaves the label disabled and subscribed to nothing.
            if (data.source == null) {
                data.setEnabled(false);
                return;
            }
            data.source.addListener(data.listener);
            data.listener.onSourceChanged((Pair) data.source.getValue());
        }
    }

    public static final class SignalSourceType extends Strip.StripFactory {
        @Override
        public Strip<?> instantiate(StripItem strip) {
            return new SignalSourceModule(strip, this);
        }

        @Override
        public String getDisplayName() {
            return "Signal source";
        }

        @Override
        public String getKey() {
            return "inSrc";
        }
    }

}
