/*
 * Strip module that shows a trigger panel for one channel. The nested factory builds the module,
 * createView wraps a new TriggerPanel in an InfoState, and each update binds that panel to the
 * context's computed property for the channel. It then gates three signal rows from the channel's
 * inputs, controls and outputs. The factory marks the module as not persistent and registers it
 * under the key "info".
 */
package lorviDex.channel12;

import lorviDex.analyzer.TriggerPanel;
import lorviDex.binding2.ComputedProperty;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class InfoModule extends Strip<TriggerPanel> {

    InfoModule(StripItem item, StripFactory stripFactory) {
        super(item, stripFactory);
        // Height in units: the panel height over the unit size.
        item.height = Dimens.panelHeight / Dimens.unit;
    }

    @Override
    public StripComponent<TriggerPanel> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext channelControl) {
        return new InfoState(new TriggerPanel(navigator), this);
    }

    static final class InfoState extends StripComponent<TriggerPanel> {

        public InfoState(TriggerPanel component, Strip<?> strip) {
            super(component, strip);
        }

        @Override
        public void update(Channel channel, BaseParam channelTab, int sectionIndex, ProcessContext<?> processContext) {
            // With no sources in the context the panel is only disabled; its earlier binding is
            // left in place and nothing below runs.
            if (processContext.sources.length == 0) {
                model.setEnabled(false);
                return;
            }
            model.setEnabled(true);
            TriggerPanel triggerPanel = model;
            // The panel keeps the computed property and listens to it, so later changes reach it.
            // It is also fed the current value once through resolve, so it is filled before the
            // first change arrives.
            ComputedProperty source = triggerPanel.source = processContext.computed(channel);
            source.addListener(triggerPanel);
            triggerPanel.updateSignals(source.resolve());
            // Rows 1, 2 and 3 follow inputs, controls and outputs in that order, and a missing
            // group disables its row instead of gating it. Row 0 is not touched here beyond
            // updateSignals.
            if (channel.inputs != null) {
                triggerPanel.signals[1].setGate(channel.inputs.getEnabled());
            } else {
                triggerPanel.signals[1].setEnabled(false);
            }
            if (channel.controls != null) {
                triggerPanel.signals[2].setGate(channel.controls.getEnabled());
            } else {
                triggerPanel.signals[2].setEnabled(false);
            }
            if (channel.outputs != null) {
                triggerPanel.signals[3].setGate(channel.outputs.getEnabled());
            } else {
                triggerPanel.signals[3].setEnabled(false);
            }
        }

    }

    public static final class InfoModuleType extends Strip.StripFactory {
        @Override
        public Strip<?> instantiate(StripItem strip) {
            return new InfoModule(strip, this);
        }

        @Override
        public boolean isPersistent() {
            return false;
        }

        @Override
        public String getDisplayName() {
            return "Info";
        }

        @Override
        public String getKey() {
            return "info";
        }
    }

}
