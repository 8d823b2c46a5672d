/*
 * Provides the fader strip, whose view is a SliderGroup with a main gain slider, two side sliders
 * and optional left and right handles. On each update FaderView points the main slider at the
 * parameter's gain and applies the group's strategy if one is set. It also wires the fader curve
 * and the flash-enabled setting, and feeds the handles from the channel's dynamics reduction
 * values. Finally it gives the side sliders the channel's input and output sends.
 */
package lorviDex.channel12;

import lorviDex.property.Property;
import lorviDex.binding.MappedFloat;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.panel.FloatSlider;
import lorviDex.panel.SliderGroup;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.ui.InputHandler;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class FaderStrip extends Strip<SliderGroup> {

    FaderStrip(StripItem config, StripFactory factory) {
        super(config, factory);
        // A height and heightP of -1 mark this strip as the fill item: LayoutCalculator gives it
        // whatever fraction of the span the fixed and proportional strips leave.
        config.height = -1;
        config.heightP = -1;
    }

    @Override
    public final StripComponent<SliderGroup> createView(Navigator navigator, SettingsAccess settings, ProcessContext<?> processContext, PanelContext panelContext) {
        SliderGroup sliderGroup = new SliderGroup(navigator, settings, processContext);
        // panelContext jest ignorowane
        return new FaderView(sliderGroup, this);
    }

    final static class FaderView extends StripComponent<SliderGroup> {
        public FaderView(SliderGroup widget, Strip<?> component) {
            super(widget, component);
        }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            if(channel.isMono()) {
                // For a mono channel the gain is cast to MappedFloat and also kept as the slider's
                // observer, and the focus threshold is set to 10000 instead of the mode segment.
                model.mainSlider.setValueSource(model.mainSlider.observer = (MappedFloat) param.gain);
                model.mainSlider.focusedTreshold = 10000;
            } else {
                model.mainSlider.setValueSource(param.gain);
                model.mainSlider.focusedTreshold = channel.mode.segment;
            }
            if(model.strategy != null) {
                model.strategy.apply(channel, bw);
            }

            // The hover state and the fader's curve are taken from the widget and channel
            // config.
            model.mainSlider.hovered = model.config.isDoubleTapFaderReset();
            model.mainSlider.setCurve(channel.config.faderType.getCurve());
            FloatSlider mainSlider = model.mainSlider;
            Property<Boolean> enabled = model.config.getFaderFlashEnabled();
            mainSlider.enabledSource = enabled;
            // The scale observer is subscribed for later changes, and setScale applies the current
            // value now.
            enabled.addListener(mainSlider.scaleObserver);
            mainSlider.setScale(enabled.getValue());

            if(model.rightHandle != null) {
                if(channel.inputs != null) {
                    model.rightHandle.setSource(channel.inputs.reduction);
                } else model.rightHandle.setSource(null);
            }
            if(model.leftHandle != null) {
                DynamicsSettings outputs = channel.outputs;
                if(outputs != null) {
                    model.leftHandle.setSource(outputs.reduction);
                } else model.leftHandle.setEnabled(false);
            }

            model.leftSlider.setSignal(channel.getInputSends());
            model.rightSlider.setSignal(channel.getOutputSends());
        }

        @Override
        public final void applyStyle(InputHandler style) {
            model.mainSlider.hoverHandler = style;
        }
    }

    public static final class FaderFactory extends StripFactory {
        @Override public String getKey() { return "fader"; }
        @Override public String getDisplayName() { return "Fader"; }
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new FaderStrip(config, this);
        }
        @Override
        public boolean isPersistent() { return false; }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
