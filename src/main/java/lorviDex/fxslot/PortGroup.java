/*
 * Common base for the input and output meter groups, reordering its arguments for the channel-bar
 * constructor.
 */
package lorviDex.fxslot;

import lorviDex.meter2.ChannelBars;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;

abstract class PortGroup extends ChannelBars {
  public PortGroup(Navigator navigator, String title, ProcessContext context) {
    super(navigator, context, title);
  }
}
