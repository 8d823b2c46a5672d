/*
 * Lays out a small filter strip: a band on/off control above a level knob, both inside a bypass
 * section frame. While the band control is disabled, buildLayout leaves it out of the column so
 * the knob moves up; the constructor adds all three children either way.
 */
package lorviDex.channelstrip;

import lorviDex.frame.SectionFrame;
import lorviDex.control2.BaseControl;
import lorviDex.knob2.ArcKnob;
import lorviDex.node.Child;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

public final class FilterStripPanel extends WidgetContainer {
  public final BaseControl bandControl;
  public final ArcKnob levelKnob;
  private final SectionFrame bypassControl;

  @Override
  public final Child buildLayout() {
    BoxLayout column = new ColumnLayout(0, Dimens.padding);
    if (bandControl.enabled) {
      column.addChild(bandControl);
    }
    column.addChild(levelKnob);
    return new NodeLayout(null, bypassControl, column.build()).build();
  }

  public FilterStripPanel(Navigator navigator) {
    super(navigator);
    bandControl = new BaseControl(stage);
    levelKnob = new ArcKnob(stage);
    bypassControl = new SectionFrame(stage);
    addChild(bypassControl);
    addChild(bandControl);
    addChild(levelKnob);
  }
}
