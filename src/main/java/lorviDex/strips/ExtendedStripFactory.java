/*
 * Strip factory that swaps in LinkedBusStrip for the BUS range and StereoMainStrip for MAIN, and
 * leaves every other range to StripFactory.
 */
package lorviDex.strips;

import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.console.Console;
import lorviDex.selection.SelectionState;

public class ExtendedStripFactory extends StripFactory {
    public ExtendedStripFactory(Console type, SelectionState selection) {
        super(type, selection);
    }

    @Override
    public ChannelBuilder<Console> createBuilder(ChannelRange similarity) {
        // Ranges are compared by reference with ==.
        if (similarity == ChannelRange.BUS) {
            return new LinkedBusStrip(this);
        } else if (similarity == ChannelRange.MAIN) {
            return new StereoMainStrip(this);
        }
        return super.createBuilder(similarity);
    }
}
