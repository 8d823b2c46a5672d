/*
 * Adds a horizontal offset marker line on top of the spectrum panel and lets the bars be fed from
 * a SpectrumSnapshot. The marker height follows a Float property. bindOffset subscribes to it and
 * sets the first position, dataChanged moves the line on each change, and release unsubscribes.
 */
package lorviDex.spectrum;

import lorviDex.measure.SpectrumSnapshot;
import lorviDex.ui.Dimens;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;

public final class OffsetSpectrumPanel extends SpectrumPanel implements ChangeListener {
  private SpectrumSnapshot source;
  private Property<Float> offsetValue;
  private float offsetY;

  public OffsetSpectrumPanel(Navigator n) {
    super(n);
  }

  @Override
  public void dataChanged(Object newValue, Object source) {
     updateOffsetY((Float)newValue);
  }
  public void bindOffset(Property<Float> source) {
    offsetValue = source;
    offsetValue.addListener(this);
    updateOffsetY(source.getValue());
  }
  public void setInput(ProcessContext<?> source) {
    // The pan range supplies the graph's frequency axis, and the bars' dB scale supplies the
    // graph's dB label texts.
    graph.setSource(source.parameters.panRange, bars.levelScale);
  }
  @Override
  public void release() {
     super.release();
     if (offsetValue != null) offsetValue.removeListener(this);
  }
  public void setSpectrumData(SpectrumSnapshot source) {
    this.source = source;
    // Kept so that setBounds can recompute bar heights after a resize.
    this.bars.setData(source);
  }
  @Override
  public void draw(PoolBatch b, float _parentAlpha) {
     super.draw(b, _parentAlpha);
     b.setPackedColor(theme.accentColors.third);
     b.draw(font, graph.left2, offsetY, graph.width3, Dimens.unit);
  }

  @Override
  public void setBounds(float x, float y, float w, float h) {
     // Runs first so the graph's plot area is updated, because the bar heights and offsetY below
     // are derived from it and would otherwise use the old size.
     super.setBounds(x, y, w, h);
     if (source != null) {
         this.bars.setData(source);
     }
     if (offsetValue != null) {
        updateOffsetY(offsetValue.getValue());
     }
  }
  private void updateOffsetY(Float value) {
    // value is a fraction of the plot height measured up from its bottom; e.g. 0.25 with top2 10
    // and height3 200 gives 10 + 200 * 0.75 = 160.
    this.offsetY = graph.top2 + graph.height3 * (1f - value);
  }
}
