/*
 * Strip module showing a small curve view for a channel. When the view reports a band index, the
 * listener looks up the activity for id 11 as an EffectPage, selects that band and navigates
 * there. Each update gives the view a table freshly built from the channel, along with the context
 * parameters, and copies the channel's mode index. PeqType leaves isPersistent to the base
 * factory.
 */
package lorviDex.channel12;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channelstrip.MiniCurveView;
import lorviDex.control2.PanelContext;
import lorviDex.effects7.EffectPage;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class PeqModule extends Strip<MiniCurveView> {

    PeqModule(StripItem item, StripFactory stripFactory) {
        super(item, stripFactory);
        // Height is 0.6 of the curve height in units; with a curve height of 100 and a unit of 10
        // it is 6.
        item.height = (Dimens.curveHeight * 0.6f) / Dimens.unit;
    }

    @Override
    public StripComponent<MiniCurveView> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext channelControl) {
        MiniCurveView view = new MiniCurveView(navigator, 22);
        view.listener = index -> {
            setBandValue(navigator, index);
        };
        return new PeqState(view, this);
    }

    private static void setBandValue(Navigator navigator, int band) {
        // A result that is not an EffectPage throws ClassCastException here. The band is selected
        // before navigating, so the page already has it when shown.
        EffectPage page = (EffectPage) navigator.findActivity(11);
        page.setSelectedIndex(band);
        navigator.navigateTo(page);
    }

    static final class PeqState extends StripComponent<MiniCurveView> {

        public PeqState(MiniCurveView component, Strip<?> strip) {
            super(component, strip);
        }

        @Override
        public void update(Channel channel, BaseParam channelTab, int sectionIndex, ProcessContext<?> processContext) {
            // buildTable runs on every update, so the view always gets a table made from the
            // channel's current state.
            model.setModel(channel.buildTable(), processContext.parameters);
            model.index = channel.mode.index;
        }

    }

    public static final class PeqType extends Strip.StripFactory {
        @Override
        public Strip<?> instantiate(StripItem strip) {
            return new PeqModule(strip, this);
        }

        @Override
        public String getDisplayName() {
            return "PEQ";
        }

        @Override
        public String getKey() {
            return "peq";
        }
    }

}
