/*
 * Pair panel fixed in stacked mode, with the labels above and below a vertical slider.
 */
package lorviDex.panel;

import lorviDex.screen.Navigator;

public final class StackedPanel extends PairPanel {
  public StackedPanel(Navigator navigator) {
    super(navigator);
    setStacked(true);
  }
}
