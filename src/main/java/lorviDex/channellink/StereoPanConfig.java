/*
 * Shows a channel strip's four signal taps next to the channel's mix controls. These are a stereo
 * label, a mono label, two sliders, a pan knob and three tick scales fed from the main channels.
 * The constructor builds the scales with the session context and sets the slider scale once from
 * the app settings. bind connects the signals and properties, disabling the whole view when the
 * channel has no mix. layout places the strip, then the mono group in the left frame and the
 * stereo group in the right frame.
 */
package lorviDex.channellink;

import lorviDex.channel2.Channel;
import lorviDex.views.ItemView;
import lorviDex.control2.BaseControl;
import lorviDex.frame.SectionFrame;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.mixer5.ChannelStrip;
import lorviDex.panel.FloatSlider;
import lorviDex.process.ProcessContext;
import lorviDex.meter2.ScaleTicks;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;

public final class StereoPanConfig extends ItemView {
    private final FloatSlider lrToggle = new FloatSlider(this.stage);
    private final FloatSlider monoToggle = new FloatSlider(this.stage);
    private final BaseControl lrLabel = new BaseControl(this.stage, "LR");
    private final BaseControl monoLabel = new BaseControl(this.stage, "MONO");
    private final ArcKnob panKnob = new ArcKnob(this.stage);
    private final SectionFrame leftHolder = new SectionFrame(this.stage);
    private final SectionFrame rightHolder = new SectionFrame(this.stage);
    private final ChannelStrip strip = new ChannelStrip(this.stage);
    /**
     * The tick scales need both the navigator and the process context, so they are created in the
     * constructor rather than in field initializers.
     */
    private final ScaleTicks leftTicks;
    private final ScaleTicks rightTicks;
    private final ScaleTicks panTicks;

    public StereoPanConfig(Navigator navigator) {
        super(navigator);
        ProcessContext context = this.session.context;
        SettingsAccess settings = this.session.globalSettings.appSettings;
        this.leftTicks = new ScaleTicks(navigator, context);
        this.rightTicks = new ScaleTicks(navigator, context);
        this.panTicks = new ScaleTicks(navigator, context);
        // The fader flash setting is read once here. The shown code adds no listener, so later
        // changes to the setting do not update the sliders.
        this.lrToggle.setScale(settings.getFaderFlashEnabled().getValue());
        this.monoToggle.setScale(settings.getFaderFlashEnabled().getValue());
        this.addChild(this.leftHolder);
        this.addChild(this.rightHolder);
        this.addChild(this.leftTicks);
        this.addChild(this.rightTicks);
        this.addChild(this.panTicks);
        this.addChild(this.lrToggle);
        this.addChild(this.monoToggle);
        this.addChild(this.lrLabel);
        this.addChild(this.monoLabel);
        this.addChild(this.panKnob);
        this.addChild(this.strip);
    }

    @Override
    public final void bind(Channel channel, ProcessContext<?> context) {
        // The strip taps are set for every channel, even one without a mix section.
        this.strip.leftPre.setSignal(channel.inputBus);
        this.strip.rightPre.setSignal(channel.outputBus);
        this.strip.leftPost.setSignal(channel.sendBus);
        this.strip.rightPost.setSignal(channel.returnBus);
        // Without a mix, the view is disabled and none of the mix controls are bound.
        if (channel.mix == null) {
            this.enabled = false;
        } else {
            this.enabled = true;
            this.lrLabel.bind(channel.mix.stereo);
            // The mute section is optional. When it exists, the mono label shows mute, the mono
            // slider follows meterLevel, and the pan ticks use the channel after the mains offset.
            if (channel.mix.mute != null) {
                this.monoLabel.bind(channel.mix.mute);
                this.monoToggle.setValueSource(channel.mix.meterLevel);
                // This uses the channel one past mains.offset; for example, an offset of 32 reads
                // channel 33. The index must fall within context.channels.
                this.panTicks.setSignal(context.channels[context.layout.mains.offset + 1].inputBus);
            } else {
                this.monoLabel.setEnabled(false);
                this.panTicks.setEnabled(false);
                this.monoToggle.setEnabled(false);
            }

            this.lrToggle.setValueSource(channel.mix.fader);
            // The left and right ticks both come from the channel at mains.offset, using its input
            // bus and its output bus.
            this.leftTicks.setSignal(context.channels[context.layout.mains.offset].inputBus);
            this.rightTicks.setSignal(context.channels[context.layout.mains.offset].outputBus);
            this.panKnob.bindParameter(channel.mix.pan, "Pan");
        }
    }

    @Override
    public final void layout() {
        // The tick scales are 70% of the meter width; for example, 20 gives 14.
        float tickWidth = Dimens.meterWidth * 0.7F;
        this.panTicks.setWidth(tickWidth);
        this.leftTicks.setWidth(tickWidth);
        this.rightTicks.setWidth(tickWidth);
        BoxLayout monoRow;
        (monoRow = new RowLayout(0, Dimens.gap)).crossMode = 1;
        BoxLayout monoColumn;
        (monoColumn = new ColumnLayout(0, Dimens.gap)).addChild(this.monoLabel);
        monoRow.addChild(monoColumn.build());
        monoRow.addChild(this.panTicks);
        monoRow.addChild(this.monoToggle);
        BoxLayout lrRow = new RowLayout(0, Dimens.gap);
        lrRow.crossMode = 1;
        BoxLayout lrColumn;
        (lrColumn = new ColumnLayout(0, Dimens.gap)).addChild(this.lrLabel);
        lrColumn.addChild(this.panKnob);
        lrRow.addChild(lrColumn.build());
        lrRow.addChild(this.leftTicks);
        lrRow.addChild(this.rightTicks);
        lrRow.addChild(this.lrToggle);
        BoxLayout outer = new RowLayout(4, Dimens.gap);
        outer.crossMode = 1;
        outer.addChild(this.strip);
        // leftHolder frames the mono row and rightHolder frames the stereo row.
        outer.addChild((new NodeLayout(null, this.leftHolder, monoRow.build())).build());
        outer.addChild((new NodeLayout(null, this.rightHolder, lrRow.build())).build());
        outer.build().setBounds(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void setCallback(Callback callback) {
    }
}
