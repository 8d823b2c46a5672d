/*
 * Shows a channel's output dynamics in a processor strip. update hides the strip when the
 * quality's selector rejects the channel or the channel has no outputs; otherwise it passes the
 * outputs settings to ProcessorStrip.bindContent, which binds the editor, meter and label.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.labels.Labels;
import lorviDex.quality.Quality;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;
import lorviDex.mixer5.PanelListener;

public final class DynamicsStrip<T extends Widget & PanelListener> extends ProcessorStrip<T> {
    @Override public final void update (Channel source, ProcessContext<?> context) {
        if (!isAvailable(source)) { return; }
        if (!source.hasOutputs()) {this.setEnabled(false);return;}
        super.bindContent(source.outputs, source, context);
    }

    public DynamicsStrip(Navigator stage, Quality quality) {
        super(stage, quality);
    }

    @Override protected final T createNode() {
        // Runs from the ProcessorStrip constructor, so it may only use state the superclass has
        // already set, such as stage.
        return (T) this.stage.app.viewFactory.createMixEditor(this.stage, 2);
    }

    @Override protected final String getLabel() {
        return Labels.get(1);
    }
}
