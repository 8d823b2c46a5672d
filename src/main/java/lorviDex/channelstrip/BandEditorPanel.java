/*
 * Stacks a filter response curve, with spectrum bars laid over its plot area, above a strip of
 * controls for one band, and binds all three to one band group and a shared band-index property.
 * bind builds the group from a channel, and bindModel hands the group and the index to the strip
 * and the curve. It also points the bars at the context's delay control and pulls an out-of-range
 * index back to band 0. In layout the bars take the curve's plot rectangle (originX, originY,
 * width2, height2), read right after the curve's bounds are set.
 */
package lorviDex.channelstrip;

import lorviDex.node.Child;
import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

public final class BandEditorPanel extends WidgetContainer {
  private final lorviDex.spectrum.SpectrumBars labelPanel;
  private final BandStrip bandStrip;
  private final lorviDex.process.ProcessContext<?> channel;
  final CurveView curve;

  @Override
  public final Child buildLayout() {
    return null;
  }


  public BandEditorPanel(Navigator navigator,
                         lorviDex.process.ProcessContext<?> channel,
                         boolean tooltip) {
    super(navigator);
    this.channel = channel;
    labelPanel = new lorviDex.spectrum.SpectrumBars(stage);
    curve = new CurveView(navigator, false, true, tooltip, 80,channel.frame.colors);
    bandStrip = new BandStrip(stage);
    addChild(bandStrip);
    addChild(labelPanel);
    addChild(curve);
  }

  public final void bind(lorviDex.channel2.Channel channel, lorviDex.property.Property<Integer> bandIndex,
                            lorviDex.mixer3.MixerSettings settings) {
    lorviDex.filter.BandGroup bands = channel.buildTable();
    bindModel(bands, bandIndex, settings);
  }

  private void bindModel(lorviDex.filter.BandGroup bands, lorviDex.property.Property<Integer> bandIndex,
                         lorviDex.mixer3.MixerSettings settings) {
    bandStrip.bind(bandIndex, bands);
    curve.bindIndex(bandIndex);
    curve.setModel(bands, this.channel.parameters);
    labelPanel.setSpectrum(channel.delayControl, settings);
    int value = bandIndex.getValue();
    // An index left over from a larger group, e.g. 6 with 4 bands, becomes 0; the write reaches
    // the strip and the curve through their index listeners.
    bandIndex.setValue(value >= bands.bands.length ? 0 : value, this);
    enabled = true;
  }

  @Override
  public final void layout() {
    float padding = lorviDex.ui.Dimens.padding;
    float h1 = bandStrip.measure().y;
    // The strip keeps its measured height at the bottom and the curve gets the rest minus one
    // padding, e.g. height 300, strip 80 and padding 10 give a 210-high curve, with the strip
    // starting at top + 220.
    float h2 = height - h1 - padding;

    float y = top + h2 + padding;
    float h3 = top + height - y;
    bandStrip.setBounds(left, y, width, h3);
    curve.setBounds(left, top, width, h2);
    labelPanel.setBounds(curve.originX, curve.originY, curve.width2, curve.height2);
  }
}
