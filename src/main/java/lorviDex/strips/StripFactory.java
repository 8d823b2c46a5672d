/*
 * Maps each channel range to the builder for its strip type: channel, aux, bus, main, matrix or
 * DCA. The subclasses override only some ranges and pass the rest back here.
 */
package lorviDex.strips;

import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.console.Console;
import lorviDex.selection.SelectionState;

public class StripFactory extends ChannelArrayBuilder<Console> {
    public StripFactory(Console type, SelectionState selection) {
        super(type, selection);
    }

    @Override
    public ChannelBuilder<Console> createBuilder(ChannelRange similarity) {
        // Ranges are matched by reference, so only these constants are recognized.
        if ((similarity == ChannelRange.CHANNEL)) {
            return new ChannelStrip(this);
        } else if (similarity == ChannelRange.AUX) {
            return new AuxStrip(this);
        } else if (similarity == ChannelRange.BUS) {
            return new BusStrip(this);
        } else if (similarity == ChannelRange.MAIN) {
            return new MainStrip(this);
        } else if (similarity == ChannelRange.MATRIX) {
            return new MatrixStrip(this);
        } else if (similarity == ChannelRange.DCA) {
            return new DcaStrip(this);
        }
        // Any other range gets no builder, and callers receive null.
        return null;
    }
}
