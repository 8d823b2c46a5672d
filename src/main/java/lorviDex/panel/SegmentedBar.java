/*
 * Draws a slider with seven evenly spaced scale labels and tick marks under it. bindParameter
 * fills the labels with the range's formatting of 0, 1/6 and so on up to 1. layout shrinks the
 * slider by half a label at each end, spreads the labels across the track and records their
 * centres. draw adds the labels and ticks after the base panel.
 */
package lorviDex.panel;

import lorviDex.label.TextLabel;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;

public final class SegmentedBar extends BasePanel {
  private final TextLabel[] labels = new TextLabel[7];
  private final float[] centers = new float[labels.length];
  private final float tickColor = theme.borderColors.first.floatValue();

  public SegmentedBar(Navigator navigator) {
    super(navigator);
    for (int i = 0; i < labels.length; i++) {
      labels[i] = new TextLabel(navigator, "", 0);
    }
  }

  @Override
  public final void bindParameter(Property<Float> property, ParameterRange rX, String labelString) {
    super.bindParameter(property, rX, labelString);
    // Step between label values: with seven labels it is 1/6, so label 3 formats 0.5.
    final float numSteps = 1f / (labels.length - 1);
    for (int i = 0; i < labels.length; i++) {
      float value = i * numSteps;
      labels[i].setText(rX.format(value));
    }
  }

  @Override
  public final void layout() {
    float labelHeight = height - Dimens.labelHeight;
    float labelWidth = width / labels.length;
    float pinCenterX = labelWidth * 0.5f;
    // The slider is inset by half a label width at each end; a 140 wide bar gives 20 wide labels
    // and a 120 wide slider starting 10 in.
    layout.setBounds(left + pinCenterX, top, width - labelWidth, labelHeight);
    float labelX = placer.getAnchor() - pinCenterX;
    // Labels are spread over the track in sixths of its width, and their centres are stored for
    // the ticks drawn in draw.
    float labelWidth2 = layout.trackWidth / (labels.length - 1);
    float labelCenterX = labelWidth2 * 0.5f;
    float top2 = top + labelHeight;
    for (int i = 0; i < labels.length; i++) {
      labels[i].setBounds(labelX, top2, labelWidth2, Dimens.labelHeight);
      centers[i] = labelX + labelCenterX;
      labelX += labelWidth2;
    }
    if (valueSource != null) {
      refreshPlacement();
      setValue(value);
    }
  }

  @Override
  public final void draw(PoolBatch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
    for (int i = 0; i < labels.length; i++) {
      labels[i].draw(batch, parentAlpha);
    }
    batch.setPackedColor(tickColor);
    for (int i = 0; i < centers.length; i++) {
      // Each tick is a stroke-wide line spanning the track height at a stored centre.
      batch.draw(font, centers[i], layout.trackBounds.y, Dimens.stroke, layout.trackBounds.height);
    }
  }
}
