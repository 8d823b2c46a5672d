/*
 * Builds one send strip from a Fine control, a Mute Enable control, an optional sends-on-fader
 * toggle, a send chooser and a level knob, arranged in a row or a column depending on orientation.
 * An app setting decides whether the chooser is a ProbeList or a TargetMixSend. The level knob
 * switches the channel model's selected send between -1 and the last real selection. bindToggles
 * must be called after construction: it binds the two toggles and registers the strip on the
 * sends-on-fader property, and release unregisters it.
 */
package lorviDex.analyzer;

import lorviDex.binding2.MatchBinding;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.control2.BaseControl;
import lorviDex.control2.ChannelControl;
import lorviDex.control2.FlashingControl;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.mixer3.MixerSettings;
import lorviDex.model.ChannelModel;
import lorviDex.node.Child;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * Strip widget for a send column.
 * Shows fine toggle, mute toggle, send selector, and level knob.
 */
public final class SendStrip extends WidgetContainer implements ChangeListener, Callback {

  /**
   * The last real selected-send index, restored when the selection leaves -1; it starts at 0.
   */
  private int selected = 0;
  private final BaseControl fineKnob = new BaseControl(this.stage, "Fine");
  private final ChannelControl muteToggle = new ChannelControl(this.stage, "Mute Enable");
  private final int index;
  private final ChannelModel channelSource;
  private final Widget primaryRow;
  private Widget secondaryRow;
  private final BaseControl levelKnob;

  public SendStrip(Navigator navigator, ChannelModel channelModel) {
    // The host orientation becomes index, which buildLayout uses to choose a column (1) or a row.
    this(navigator, channelModel, navigator.host.orientation);
  }

  @Override // ChangeListener — sends-on-fader state changed
  public final void dataChanged(Object obj, Object obj2) {
    // The first argument is taken as the new Boolean sends-on-fader state.
    applyEnabled((Boolean) obj);
  }

  private SendStrip(Navigator navigator, ChannelModel channelModel, int i) {
    super(navigator);
    this.index = i;
    this.channelSource = channelModel;
    this.muteToggle.toggleable = false;

    SettingsAccess mixSettings = stage.app.settings.appSettings;
    MixerSettings mixPrefs = stage.app.getSession().settings;

    // With the mix-list setting on, the ProbeList replaces both the toggle and the target-mix
    // chooser, so secondaryRow stays null.
    if (mixSettings.isShowSoFMixList()) {
      primaryRow = new ProbeList(navigator, mixSettings, i, channelModel);
      addChild(primaryRow);
    } else {
      // The Snd->Fader toggle is added only while the mixer's selection state is incomplete;
      // otherwise secondaryRow stays null.
      if (!mixPrefs.selectionState.complete) {
        BaseControl routeToggle = new BaseControl(navigator, "Snd->Fader");
        Property<Boolean> routeToFader = channelModel.getSendsOnFader();
        routeToggle.bind(routeToFader);
        if (mixSettings.isFlashingSendsOnFader()) {
          FlashingControl toggleRow = new FlashingControl<>(navigator, routeToggle);
          toggleRow.bind(routeToFader);
          addChild(toggleRow);
          secondaryRow = toggleRow;
        } else {
          secondaryRow = routeToggle;
          addChild(routeToggle);
        }
      }
      ProcessContext<?> targetSource = stage.app.getSession().context;
      TargetMixSend sendSelector = new TargetMixSend(navigator);
      sendSelector.bindTrack(targetSource, channelModel);
      primaryRow = sendSelector;
      addChild(sendSelector);
    }

    levelKnob = new BaseControl(navigator, channelModel.getChannelInfo().label);
    levelKnob.clickListener = this;
    levelKnob.setVariant(3);
    // The knob is bound through a MatchBinding of the selected-send property against -1.
    levelKnob.bind(new MatchBinding(channelModel.getSelectedSend(), -1));
    addChild(levelKnob);
    addChild(muteToggle);
    addChild(fineKnob);
  }

  public final void bindToggles(Property<Boolean> mutePrimary, Property<Boolean> muteSecondary) {
    Property<Boolean> muteEnable = channelSource.getSendsOnFader();
    muteEnable.addListener(this);
    // Applies the current state at once, so the knob is correct before any change event arrives.
    applyEnabled(muteEnable.getValue());
    fineKnob.bind(muteSecondary);
    muteToggle.bind(mutePrimary);
  }

  @Override
  public final void release() {
    super.release();
    channelSource.getSendsOnFader().removeListener(this);
  }

  @Override
  public final Child buildLayout() {
    float gap = Dimens.gap;
    BoxLayout rowLayout = this.index == 1 ? new ColumnLayout(0, gap) : new RowLayout(0, gap);
    rowLayout.addChild(this.fineKnob);
    rowLayout.addChild(this.muteToggle);
    // Optional rows are skipped when they are absent or disabled, so a chooser that was disabled
    // with setEnabled(false) is left out.
    if (this.secondaryRow != null && this.secondaryRow.enabled) {
      rowLayout.addChild(this.secondaryRow);
    }
    if (this.primaryRow != null && this.primaryRow.enabled) {
      rowLayout.addChild(this.primaryRow);
    }
    rowLayout.addChild(this.levelKnob);
    return rowLayout.build();
  }

  @Override
  public final void onClick(final int level) {
    Property<Integer> selector = this.channelSource.getSelectedSend();
    // Each click switches between no send (-1) and a real send: with selectedSend 3, a click saves
    // 3 and sets -1, and the next click restores 3.
    if (selector.getValue() == -1) {
        selector.setValue(this.selected, this);
    } else {
        this.selected = selector.getValue();
        selector.setValue(-1, this);
    }
  }

  private void applyEnabled(Boolean flag) {
    this.levelKnob.setEnabled(flag);
    Property<Integer> selector = this.channelSource.getSelectedSend();
    // When sends on fader turns off while the selection is -1, the remembered send is put back, so
    // a real send stays selected.
    if (!flag && selector.getValue() == -1) {
      selector.setValue(this.selected, this);
    }
  }

  /**
   * touchDown returns false and the other handlers do nothing, so the strip itself reports no
   * touch as handled.
   */
  @Override public final boolean touchDown(float x, float y, int pointer) { return false; }
  @Override public final void touchUp(float x, float y, int pointer) {}
  @Override public final void touchDragged(float x, float y) {}
}
