/*
 * Provides a strip kind that shows a channel's output dynamics threshold on an ObservableToggle.
 * createView gets the toggle from the BaseModule parent through createOperator and wraps it in a
 * CompThresholdView. On each update the view reads the channel's outputs settings and binds the
 * toggle to them under the tag "C". The factory registers the kind under the key "dynThr".
 */
package lorviDex.channel12;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.panel.ObservableToggle;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class CompThresholdStrip extends BaseModule {

    CompThresholdStrip(StripItem config, StripFactory factory) { super(config, factory); }

    @Override
    public StripComponent<ObservableToggle> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext panelContext) {
        // Only navigator and settingsAccess reach the toggle; processContext and panelContext are
        // not passed on.
        ObservableToggle observableToggle = createOperator(navigator, settingsAccess);
        return new CompThresholdView(observableToggle, this);
    }

    final static class CompThresholdView extends StripComponent<ObservableToggle> {
        public CompThresholdView(ObservableToggle widget, Strip<?> component) { super(widget, component); }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            // Without output dynamics the toggle is disabled. Otherwise the label comes from the
            // threshold and the toggle follows the enabled property.
            DynamicsSettings dyn = channel.outputs;
            if (dyn != null) {
                model.bindParameter(dyn.getThreshold(), "C");
                model.bind(dyn.getEnabled());
            } else model.setEnabled(false);
        }
    }

    public static final class CompThresholdFactory extends StripFactory {
        @Override public String getKey() { return "dynThr"; }
        @Override public String getDisplayName() { return "Comp threshold"; }
        /**
         * The factory keeps the inherited isPersistent() of true, so StripList.rebuildStrips
         * leaves this strip out while its includeHidden flag is false.
         */
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new CompThresholdStrip(config, this);
        }
    }
}
