/*
 * Base for strips that show one dynamics-style processor: an editor node supplied by createNode, a
 * segment meter for gain reduction, and a toggle label. Subclasses decide in update which settings
 * to pass, and bindContent binds all three parts and shows the strip. The meter and label are
 * painted by drawOverlay rather than draw, so OverviewStrip draws them after all strips.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.Cell;
import lorviDex.layout2.NodeLayout;
import lorviDex.mixer5.PanelListener;
import lorviDex.ui.Dimens;
import lorviDex.meter2.SegmentMeter;
import lorviDex.meter2.ToggleIndicator;
import lorviDex.quality.Quality;
import lorviDex.range.ParameterSet;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;
import lorviDex.widget.Widget;

public abstract class ProcessorStrip<T extends Widget & PanelListener> extends StripView {
    /**
     * Field initializers run before the subclass constructor body, so getLabel must not depend on
     * subclass fields.
     */
    final ToggleIndicator label = new ToggleIndicator(this.stage, getLabel());
    final SegmentMeter graph;
    private final T content;

    public ProcessorStrip(Navigator stage, Quality quality) {
        super(stage, quality);
        this.graph = new SegmentMeter(stage, ParameterSet.DEFAULT_MAPPING);
        this.graph.setWidth(0.4f * Dimens.headerSize);
        // createNode is likewise called mid-construction.
        this.content = createNode();

        this.addChild(this.content);
        this.addChild(this.graph);
        this.addChild(this.label);
    }

    @Override public final void draw (PoolBatch batch, float parentAlpha) {
        if (!enabled) return;
        this.header.draw(batch, parentAlpha);
        content.draw(batch, parentAlpha);
    }

    @Override public final void drawOverlay (PoolBatch batch) {
        if (!enabled) return;
        this.graph.draw(batch, 1);
        this.label.draw(batch, 1);
    }

    @Override public final void layout() {
        BoxBuilder box = new BoxBuilder(Dimens.gap);
        new Cell(1.0f).setContent(this.content);
        box.content = this.content;
        // The editor is the box content, and the meter, 40% of the header size wide, is added next
        // to it.
        box.add(this.graph);
        NodeLayout layout1 = new NodeLayout(null, this.header, box.build());
        layout1.build().setBounds(left, top, width, height);
        layoutNode(this.label);
    }

    /**
     * Callers check availability first; dynamics must be non-null because its reduction and enable
     * state are read.
     */
    protected final void bindContent(DynamicsSettings dynamics, Channel source, ProcessContext<?> context) {
        this.content.onBind(source, context);
        this.graph.setSource(dynamics.reduction);
        this.label.setGate(dynamics.getEnabled());
        setEnabled(true);
    }

    protected abstract String getLabel ();

    protected abstract T createNode();
}
