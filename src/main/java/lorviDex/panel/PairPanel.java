/*
 * Places a panel's two labels either above and below the slider when stacked, or side by side
 * across it when not, and sizes both label fonts from the colour scheme.
 */
package lorviDex.panel;

import lorviDex.screen.Navigator;
import lorviDex.style.Style;
import lorviDex.ui.Dimens;

public class PairPanel extends BasePanel {
  private boolean stacked;

  public PairPanel(Navigator navigator) {
    super(navigator);
    viewport.x = -1f;
    viewport.y = Dimens.cellHeight * 0.72f;
  }

  @Override
  public final void setStacked(boolean stacked) {
    this.stacked = stacked;
    super.setStacked(stacked);
    if (stacked) {
      topLabel.setAlign(0);
      bottomLabel.setAlign(0);
    } else {
      topLabel.setAlign(1);
      bottomLabel.setAlign(2);
    }
  }

  @Override
  public final void setColorScheme(Style<Float> style) {
    super.setColorScheme(style);
    bottomLabel.setFont(style.textSize.floatValue());
    topLabel.setFont(style.textSize.floatValue());
  }

  @Override
  public final void setBounds(float x, float y, float width, float height) {
    // Each label takes its measured height, one at the top and one at the bottom, and the slider
    // gets the rest; a 100 high panel with 20 high labels leaves a 60 high slider starting 20
    // down.
    if (stacked) {
      /* set label bounds */
      float height2 = topLabel.measure().y;
      topLabel.setBounds(x, y, width, height2);
      bottomLabel.setBounds(x, y + height - height2, width, height2);
      super.setBounds(x, y + height2, width, height - height2 * 2);
    } else {
      // After a three-stroke margin on each side the labels split the rest in half; a 106 wide
      // panel with a stroke of 1 gives two 50 wide labels, while the slider spans the full bounds.
      float margin = Dimens.stroke * 3;
      float labelWidth = (width - margin * 2) * 0.5f;
      topLabel.setBounds(x + margin, y, labelWidth, height);
      bottomLabel.setBounds(x + margin + labelWidth, y, labelWidth, height);
      super.setBounds(x, y, width, height);
    }
  }
}
