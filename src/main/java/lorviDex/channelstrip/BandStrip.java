/*
 * Shows the controls for one filter band at a time: a type selector, an on/off control, frequency,
 * Q and gain knobs, and low/high cut controls that step the shared band index backward and
 * forward. bind stores the group and the index property and subscribes to the index. Each index
 * change then runs refresh, which rebinds every band control to the chosen band, or disables them
 * when the index is past the end. buildLayout reads the controls' enabled flags, so refresh lays
 * the strip out again when those flags change. release unsubscribes from the index.
 */
package lorviDex.channelstrip;

import lorviDex.frame.SectionFrame;
import lorviDex.chooser.OptionChooser;
import lorviDex.control2.BaseControl;
import lorviDex.control.CutControl;
import lorviDex.knob2.ArcKnob;
import lorviDex.node.Child;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Cell;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

public final class BandStrip extends WidgetContainer implements
    lorviDex.property.ChangeListener,
    Callback {

  private lorviDex.filter.BandGroup model;
  private lorviDex.property.Property<Integer> bandIndex;
  private final ListSelector filterTypeControl;
  private final BaseControl bandControl;
  private final ArcKnob frequencyKnob, qKnob, gainKnob;

  private final BaseControl lowCutControl;
  private final BaseControl highCutControl;
  private final SectionFrame bypassControl;

  @Override
  public final void dataChanged(Object property, Object source) {
    // The first argument is cast straight to the new band index.
    refresh((Integer) property);
  }

  public BandStrip(Navigator navigator) {
    super(navigator);
    filterTypeControl = new ListSelector(stage, "Filter");
    bandControl = new BaseControl(stage);
    frequencyKnob = new ArcKnob(stage);
    qKnob = new ArcKnob(stage);
    gainKnob = new ArcKnob(stage);
    lowCutControl = new CutControl(stage, -1, new
        OptionChooser(stage, 0));
    highCutControl = new CutControl(stage, 1, new
        OptionChooser(stage, 1));
    bypassControl = new SectionFrame(stage);

    lowCutControl.clickListener = this;
    highCutControl.clickListener = this;

    addChild(bypassControl);
    addChild(frequencyKnob);
    addChild(gainKnob);
    addChild(qKnob);
    addChild(bandControl);
    addChild(filterTypeControl);
    addChild(lowCutControl);
    addChild(highCutControl);
  }

  public final void bind(lorviDex.property.Property<Integer> index,
                            lorviDex.filter.BandGroup table) {
    bandIndex = index;
    model = table;
    index.addListener(this);
    refresh(index.getValue());
  }

  @Override
  public final void release() {
    super.release();
    if (bandIndex == null) {
      return;
    }
    bandIndex.removeListener(this);
  }

  private void refresh(Integer index) {
    filterTypeControl.release();
    frequencyKnob.release();
    qKnob.release();
    gainKnob.release();
    bandControl.unbind();
    // Enabled flags are sampled after unbinding and compared after binding, because buildLayout
    // arranges the row differently when the type or band control is disabled.
    boolean typeEnabled = filterTypeControl.enabled;
    boolean nameEnabled = bandControl.enabled;
    if (index < model.bands.length) {
      lorviDex.filter.FilterBand spectrumBand = model.bands[index];
      bandControl.bind(spectrumBand.getEnabled());
      frequencyKnob.bindParameter(spectrumBand.getFrequency());
      gainKnob.bindParameter(spectrumBand.getGain());
      qKnob.bindParameter(spectrumBand.getQ());
      filterTypeControl.bindValue(spectrumBand.getType());
      if (typeEnabled != filterTypeControl.enabled ||
          nameEnabled != bandControl.enabled) {
        layout();
      }
    } else {
      // An index at or past the band count, as after the group shrank, leaves every band control
      // disabled; the cut controls are not touched, so they can still step the index.
      bandControl.setEnabled(false);
      frequencyKnob.setEnabled(false);
      gainKnob.setEnabled(false);
      qKnob.setEnabled(false);
      filterTypeControl.setEnabled(false);
    }
  }

  @Override
  public final void onClick(int direction) {
    // Direction -1 steps back and wraps from the first band to the last; any other value steps
    // forward and wraps from the last to the first, e.g. with 4 bands 0 goes to 3 and 3 goes to 0.
    if (direction == -1) {
      Integer i = bandIndex.getValue() - 1;
      if (i < 0) {
        i = model.bands.length - 1;
      }
      bandIndex.setValue(i, this);
    } else {
      Integer i = bandIndex.getValue() + 1;
      if (i >= model.bands.length) {
        i = 0;
      }
      bandIndex.setValue(i, this);
    }
  }

  @Override
  public final Child buildLayout() {
    RowLayout halfbandStrip = new RowLayout(0, Dimens.padding * 3);
    halfbandStrip.crossMode = 2;
    halfbandStrip.addChild(lowCutControl);
    // index counts row slots: 4 with the type and band controls paired in one cell, 5 with them
    // side by side. Only in the second case can addIfVisible drop a disabled knob, and once the
    // count falls to 4, later knobs are added even when disabled, so at most one knob is left out.
    int index = 4;
    if (filterTypeControl.enabled && bandControl.enabled) {
      halfbandStrip.addChild(bandControl);
      halfbandStrip.addChild(filterTypeControl);
      index = 5;
    } else {
      halfbandStrip.addChild(new PairLayout(filterTypeControl, bandControl).build());
    }
    index = addIfVisible(halfbandStrip, frequencyKnob, index);
    index = addIfVisible(halfbandStrip, qKnob, index);
    addIfVisible(halfbandStrip, gainKnob, index);
    halfbandStrip.addChild(highCutControl);
    halfbandStrip.build();
    // Spacing is applied after build and scaled from the cut control's measured height.
    halfbandStrip.setSpacing(lowCutControl.measure().y * 1.1f);
    Cell kc = new Cell(1f).setContent(halfbandStrip);
    PaddedLayout paddedLayout = new PaddedLayout(kc);

    return new PairLayout(paddedLayout.build(), bypassControl)
        .build();
  }

  // Above four controls, a hidden knob gives up its slot
  private static int addIfVisible(BoxLayout box, ArcKnob knob, int i) {
    if (i > 4 && !knob.enabled) {
      return i - 1;
    }
    box.addChild(knob);
    return i;
  }
}
