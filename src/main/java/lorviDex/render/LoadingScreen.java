package lorviDex.render;

import lorviDex.services.Services;
import lorviDex.chooser.Widget;
import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.q.Animations;
import lorviDex.screen.Navigator;

/**
 * Overlay that draws a translucent panel. Memory and scheduler-queue figures are sampled
 * periodically.
 */
public final class LoadingScreen extends Widget<lorviDex.widget.Widget>
{
    private final TextLabel labelText;
    private int frameCounter;
    private Animations.MemoryUsage loadStats;
    private int queueSize;

    public LoadingScreen(final Navigator navigator, final lorviDex.widget.Widget parent) {
        super(navigator, parent);
        this.labelText = new TextLabel(this.context, "", 1);
        this.frameCounter = 0;
    }

    @Override
    public final void layout(final float n, final float n2, final float n3, final float n4) {
        super.layout(n, n2, n3, n4);
        this.labelText.setBounds(n, n2, n3, Dimens.rowHeight);
    }

    @Override
    public final void draw(final PoolBatch poolBatch, final float n) {
        super.draw(poolBatch, n);
        // The figures refresh only when frameCounter is a multiple of 60.
        if (this.frameCounter % 60 == 0) {
            this.loadStats = Animations.gpuMemoryUse();
            this.queueSize = Services.Executors.pool().getQueue().size();
        }
        // Black at 70% alpha. The panel is 200 density-scaled units wide and four rows high.
        poolBatch.a(0.0f, 0.0f, 0.0f, 0.7f);
        poolBatch.a(this.fillRegion, this.posX, this.posY, Dimens.unit * 200.0f, Dimens.rowHeight * 4.0f);
        if (RenderState.currentSkin != null) {
            throw null;
        }
    }
}
