/*
 * Provides a strip kind that shows a channel's input dynamics threshold on an ObservableToggle,
 * the counterpart of CompThresholdStrip for inputs. createView gets the toggle from the BaseModule
 * parent through createOperator and wraps it in a GateThresholdView. The view's update binds the
 * toggle to the channel's inputs settings under the tag "G". The factory registers the kind as
 * "gateThr".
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

public final class GateThresholdStrip extends BaseModule {

    GateThresholdStrip(StripItem config, StripFactory factory) {
        super(config, factory);
    }

    @Override
    public StripComponent<ObservableToggle> createView(Navigator navigator, SettingsAccess settings, ProcessContext<?> bw, PanelContext panelContext) {
        // bw is not passed on; the toggle depends only on navigator and settings.
        ObservableToggle observableToggle = this.createOperator(navigator, settings);
        // panelContext jest ignorowane
        return new GateThresholdView(observableToggle, this);
    }

    final static class GateThresholdView extends StripComponent<ObservableToggle> {
        public GateThresholdView(ObservableToggle widget, Strip<?> component) {
            super(widget, component);
        }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            // Without input dynamics the toggle is disabled. Otherwise the label comes from the
            // threshold and the toggle follows the enabled property.
            DynamicsSettings gate = channel.inputs;
            if(gate != null) {
                model.bindParameter(gate.getThreshold(), "G");
                model.bind(gate.getEnabled());
            } else model.setEnabled(false);
        }
    }

    public static final class GateThresholdFactory extends StripFactory {
        @Override public String getKey() { return "gateThr"; }
        @Override public String getDisplayName() { return "Gate threshold"; }
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new GateThresholdStrip(config, this);
        }
    }

}
