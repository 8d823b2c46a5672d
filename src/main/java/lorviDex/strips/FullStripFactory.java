/*
 * Strip factory that also uses FxStrip for the AUX range; bus and main come from
 * ExtendedStripFactory and every other range from StripFactory.
 */
package lorviDex.strips;

import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.console.Console;
import lorviDex.selection.SelectionState;

public final class FullStripFactory extends ExtendedStripFactory {
    public FullStripFactory(Console type, SelectionState selection) {
        super(type, selection);
    }

    @Override
    public final ChannelBuilder<Console> createBuilder(ChannelRange similarity) {
        if (similarity == ChannelRange.AUX) {
            return new FxStrip(this);
        }

        return super.createBuilder(similarity);
    }
}
