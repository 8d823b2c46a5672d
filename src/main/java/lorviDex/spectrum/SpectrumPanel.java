/*
 * Pairs SpectrumBars with a SpectrumGraph that has both label sets, and fits the bars inside the
 * graph's plot area.
 */
package lorviDex.spectrum;

import lorviDex.wrapping.WrapperWidget;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;

public class SpectrumPanel extends WrapperWidget<SpectrumBars> {
    public final SpectrumGraph graph;

    public SpectrumPanel(Navigator n) {
        super(n, new SpectrumBars(n));
        graph = new SpectrumGraph(n, true, true);
    }
    @Override
    public void draw(PoolBatch b, float _parentAlpha) {
        if (!enabled) return;
        // Bars are drawn first so the grid and labels are painted over them.
        bars.draw(b, _parentAlpha);
        graph.draw(b, _parentAlpha);
    }

    @Override
    public void setBounds(float left, float top, float width, float height)  {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        graph.setBounds(left, top, width, height);
        // Must follow graph.setBounds, since the plot area values are computed there.
        bars.setBounds(graph.left2, graph.top2, graph.width3, graph.height3);
    }
}
