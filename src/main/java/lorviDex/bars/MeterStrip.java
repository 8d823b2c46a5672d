/*
 * A header-only strip that shows the quality's title and gives the header the whole strip area. It
 * becomes visible whenever the selector accepts the channel. OverviewStrip also uses it for any
 * quality that creates no view of its own.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.quality.Quality;
import lorviDex.screen.Navigator;

public final class MeterStrip extends StripView {

    public MeterStrip(Navigator stage, Quality quality) {
        super(stage, quality);
        this.header.setText(quality.title);
        // The base class hides the header label; this strip turns it back on so the title shows.
        this.header.getLabel().setEnabled(true);
    }

    @Override
    public final void update(Channel channel, ProcessContext<?> context) {
        if (!isAvailable(channel)) {
            return;
        }

        this.setEnabled(true);
    }

    @Override
    public final void layout() {
        this.header.setBounds(this.left, this.top, this.width, this.height);
    }
}
