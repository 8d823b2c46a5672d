/*
 * Shows a channel's graphic EQ bands with a GEQ toggle label in the strip's top-left corner. The
 * band view is created once, sized to the largest band count of any channel in the session, so the
 * same view can show whichever channel is selected. update passes in the current channel's bands
 * and their enable state, and layout builds a NodeLayout from the header and the band view.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channelstrip.ChannelSection;
import lorviDex.filter.GraphicEqBands;
import lorviDex.layout2.NodeLayout;
import lorviDex.meter2.ToggleIndicator;
import lorviDex.quality.Quality;
import lorviDex.screen.Navigator;

public final class GeqStrip extends StripView {
    private final ToggleIndicator geqLabel = new ToggleIndicator(this.stage, "GEQ");
    private final ChannelSection geqView;

    public GeqStrip(Navigator stage, Quality quality) {
        super(stage, quality);
        this.geqView = new ChannelSection(stage, 0, bandCount(stage.app.getSession().context));

        addChild(geqView);
        addChild(geqLabel);
    }

    /**
     * The most graphic EQ bands any channel of the console has.
     */
    private static int bandCount(ProcessContext<?> context) {
        // Starting at 0 means a session where no channel has levels yields zero bands; channels
        // with 31 and 15 bands yield 31.
        int count = 0;
        for (Channel channel : context.channels) {
            if (channel.hasLevels()) {
                count = Math.max(count, channel.levels.getValues().length);
            }
        }
        return count;
    }

    @Override public final void update(Channel source, ProcessContext<?> context) {
        if (!isAvailable(source)) return;
        // A channel without levels hides the strip before getPrimary is read.
        if (!source.hasLevels()) { this.setEnabled(false); return; }

        GraphicEqBands bands = source.getPrimary(context);
        this.geqLabel.setGate(bands.getEnabled());
        this.geqView.setBandData(bands);
        setEnabled(true);
    }

    @Override public final void layout() {
        this.geqView.setSize(-1.0F, -1.0F);
        new NodeLayout(null, this.header, this.geqView).build().setBounds(this.left, this.top, this.width, this.height);
        // Places the label at 30% width and 28% height, inset by the margin.
        layoutNode(this.geqLabel);
    }
}
