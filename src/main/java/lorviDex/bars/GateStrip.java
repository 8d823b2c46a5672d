/*
 * Shows a channel's input gate in a processor strip. update hides the strip when the selector
 * rejects the channel or the channel has no inputs; otherwise it binds the inputs settings through
 * ProcessorStrip.bindContent.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.mixer5.PanelListener;
import lorviDex.quality.Quality;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class GateStrip<T extends Widget & PanelListener> extends ProcessorStrip<T> {
    @Override
    public final void update(Channel source, ProcessContext<?> context) {
        if (!isAvailable(source)) { return; }
        if (!source.hasInputs()) { this.setEnabled(false); return; }
        super.bindContent(source.inputs, source, context);
    }

    public GateStrip(Navigator stage, Quality quality) {
        super(stage, quality);
    }

    @Override
    protected final T createNode() {
        // Called during the ProcessorStrip constructor, before any subclass initialization would
        // have run.
        return (T) this.stage.app.viewFactory.createEditor(this.stage, 2);
    }

    @Override
    protected final String getLabel() {
        return "Gate";
    }
}
