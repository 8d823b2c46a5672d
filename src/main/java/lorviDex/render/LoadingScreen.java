/*
 * A wrapper widget that paints a translucent dark panel with a text label over it, and samples GPU
 * memory use and the queue length of the Services executor pool.
 */
package lorviDex.render;

import lorviDex.services.Services;
import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.q.Animations;
import lorviDex.screen.Navigator;
import lorviDex.wrapping.WrapperWidget;

public final class LoadingScreen extends WrapperWidget<lorviDex.widget.Widget>
{
    private final TextLabel labelText;
    private int frameCounter;
    private Animations.MemoryUsage loadStats;
    private int queueSize;

    public LoadingScreen(final Navigator navigator, final lorviDex.widget.Widget parent) {
        super(navigator, parent);
        this.labelText = new TextLabel(this.stage, "", 1);
        this.frameCounter = 0;
    }

    @Override
    protected final void layout() {
        super.layout();
        // The label takes one row at the widget's top-left corner, inside the panel drawn below.
        this.labelText.setBounds(left, top, width, Dimens.rowHeight);
    }

    @Override
    public final void draw(final PoolBatch poolBatch, final float n) {
        super.draw(poolBatch, n);
        // Sampling runs only when frameCounter is a multiple of 60.
        if (this.frameCounter % 60 == 0) {
            this.loadStats = Animations.gpuMemoryUse();
            this.queueSize = Services.Executors.pool().getQueue().size();
        }
        // Black at 70% opacity, 200 units wide and four rows tall, anchored at the same corner as
        // the label.
        poolBatch.setColor(0.0f, 0.0f, 0.0f, 0.7f);
        poolBatch.draw(font, this.left, this.top, Dimens.unit * 200.0f, Dimens.rowHeight * 4.0f);
        if (RenderState.currentSkin != null) {
            throw null;
        }
    }
}
