/*
 * Base panel whose action opens a value dialog for the bound parameter, titled with the channel's
 * name when one was given.
 */
package lorviDex.panel;

import lorviDex.channel2.Channel;
import lorviDex.ui3.ValuePanel;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;

public final class TextReadout extends BasePanel {
  private Channel pendingSource;

  public TextReadout(Navigator navigator) {
    super(navigator);
    inited = true;
    // Sets inited and centres the slider, so the default marker is drawn from the start.
    reset();
  }

  public final void bindReadout(Property<Float> p, Channel channel) {
    // A null property disables the panel and leaves any earlier binding as it was.
    if (p == null) {
      setEnabled(false);
      return;
    }
    bindParameter(p, p.getConverter());
    // Places the marker right away instead of waiting for the next layout.
    refreshPlacement();
    pendingSource = channel;
  }

  @Override
  public final void notifyAction() {
    ValuePanel valueDialog = new ValuePanel(stage, style);
    valueDialog.refresh();
    if (pendingSource != null) {
      valueDialog.title = pendingSource.toString();
    }
    valueDialog.bind(valueSource, range);
    valueDialog.show();
  }
}
