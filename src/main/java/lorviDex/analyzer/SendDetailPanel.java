/*
 * Shows one channel's send details as a vertical stack: a balance readout at the top, a full-width
 * channel switch, an LR and an M toggle on one row, and below them a fader slider with two tick
 * scales beside it. The constructor builds the widgets, adds them and styles two of them from
 * settings. bindTrack connects them to a Channel's mix properties and send signals. layout
 * positions them from the current bounds using Dimens spacing.
 */
package lorviDex.analyzer;

import lorviDex.channel2.Channel;
import lorviDex.ui.Dimens;
import lorviDex.control2.ChannelControl;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.meter2.ScaleTicks;
import lorviDex.meter2.ToggleIndicator;
import lorviDex.panel.FloatSlider;
import lorviDex.panel.TextReadout;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.widget.WidgetContainer;

/**
 * Panel for visualizing and editing send levels/routing.
 */
public final class SendDetailPanel extends WidgetContainer {

  private final FloatSlider routeSelector;
  private final ScaleTicks leftFader;
  private final ScaleTicks rightFader;
  private final ChannelControl muteSwitch;
  private final ToggleIndicator lrToggle;
  private final ToggleIndicator monoToggle;
  private final TextReadout balanceKnob;

  public SendDetailPanel(Navigator navigator, ProcessContext<?> channel, SettingsAccess settings) {
    super(navigator);
    this.viewport.x = Dimens.stripWidth;

    this.routeSelector = new FloatSlider(navigator);
    // The fader-flash setting is read once here, and the panel registers no listener for later
    // changes to it.
    this.routeSelector.setScale(settings.getFaderFlashEnabled().getValue().booleanValue());
    this.leftFader = new ScaleTicks(navigator, channel);
    this.rightFader = new ScaleTicks(navigator, channel);
    this.muteSwitch = new ChannelControl(navigator);
    this.lrToggle = new ToggleIndicator(navigator, "LR");
    this.monoToggle = new ToggleIndicator(navigator, "M");
    this.balanceKnob = new TextReadout(navigator);
    this.balanceKnob.setStyle(settings.getMixerSliderSettings());

    addChild(this.routeSelector);
    addChild(this.leftFader);
    addChild(this.rightFader);
    addChild(this.muteSwitch);
    addChild(this.lrToggle);
    addChild(this.monoToggle);
    addChild(this.balanceKnob);
  }

  public final void bindTrack(Channel trackView) {
    this.muteSwitch.bind(trackView.mix.enabled);
    this.routeSelector.setValueSource(trackView.mix.fader);
    this.routeSelector.setCurve(trackView.config.faderType.getCurve());
    // A channel without a pan property gets the balance readout and both toggles disabled, so they
    // stay unbound.
    if (trackView.mix.pan != null) {
        this.balanceKnob.bindReadout(trackView.mix.pan, trackView);
        this.lrToggle.setGate(trackView.mix.stereo);
        this.monoToggle.setGate(trackView.mix.mute);
    } else {
        this.balanceKnob.setEnabled(false);
        this.lrToggle.setEnabled(false);
        this.monoToggle.setEnabled(false);
    }
    // The left scale shows the channel's input sends and the right scale its output sends.
    this.leftFader.setSignal(trackView.getInputSends());
    this.rightFader.setSignal(trackView.getOutputSends());
  }

  @Override
  public final void release() {
    this.muteSwitch.release();
    this.routeSelector.release();
    this.leftFader.release();
    this.rightFader.release();
    this.balanceKnob.release();
    this.muteSwitch.release();
    this.monoToggle.release();
    this.lrToggle.release();
  }

  @Override
  public final void layout() {
    float f = Dimens.gap;
    // The first row starts two gaps below the panel top, and each later row starts one gap below
    // the previous row's bottom.
    float top = this.top;
    float f1 = 2.0f * f;
    float f2 = top + f1;
    float readoutHeight = Dimens.readoutHeight;
    this.balanceKnob.setBounds(this.left + f, f2, this.width - f1, readoutHeight);
    float f3 = f2 + (readoutHeight + f);
    float switchHeight = Dimens.switchHeight;
    this.muteSwitch.setBounds(this.left, f3, this.width, switchHeight);
    float f4 = f3 + (switchHeight + f);
    this.lrToggle.setBounds(this.left + f, f4, Dimens.toggleWidth, Dimens.toggleHeight);
    // Mirrors the LR toggle, so its right edge sits one gap in from the panel's right edge.
    this.monoToggle.setBounds(((this.left + this.width) - Dimens.toggleWidth) - f, f4, Dimens.toggleWidth, Dimens.toggleHeight);
    float f5 = f4 + Dimens.toggleHeight;
    float f6 = this.width * 0.7f;
    float f7 = this.width * 0.1f;
    // The slider (70% of the width) and the tick column (10%) are centred as one 80% block; with
    // width 100 at left 0 this gives f8 = 50 - 40 = 10.
    float f8 = (this.left + (this.width * 0.5f)) - ((f6 + f7) * 0.5f);
    // Reads the heights that the setBounds calls above just assigned, so those calls must stay
    // before this line; the slider gets what is left after those heights and four gaps.
    float f9 = this.height - this.muteSwitch.height - this.balanceKnob.height - this.lrToggle.height - (4.0f * f);
    this.routeSelector.setBounds(f8, f5, this.width * 0.7f, f9);
    float f10 = f8 + (this.routeSelector.width + f);
    BoxLayout layout = new RowLayout(2, 0.0f);
    layout.crossMode = 1;
    layout.addChild(this.leftFader);
    layout.addChild(this.rightFader);
    layout.build();
    // The tick column starts one gap to the right of the slider and is inset by one gap at the top
    // and bottom.
    layout.setBounds(f10, f5 + f, f7, f9 - f1);
  }
}
