/*
 * Shows a channel's parametric EQ as a simple editor inset from the strip edges, with a PEQ toggle
 * in the top-left corner. update hides the strip when the selector rejects the channel or the
 * channel has no controls. Otherwise it binds the editor to the channel and makes the toggle
 * follow the controls' enable state.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.mixer5.PanelListener;
import lorviDex.ui.Dimens;
import lorviDex.meter2.ToggleIndicator;
import lorviDex.quality.Quality;
import lorviDex.copy.ViewFactory;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class PeqStrip<T extends Widget & PanelListener> extends StripView {
    private final ToggleIndicator peqLabel = new ToggleIndicator(this.stage, "PEQ");
    private final T peqView;

    public PeqStrip(Navigator stage, Quality quality) {
        super(stage, quality);
        // The editor is created once and cast unchecked to T, so the factory must return a
        // PanelListener widget.
        this.peqView = (T) ViewFactory.createSimpleEditor(stage, 2);

        addChild(peqView);
        addChild(peqLabel);
    }

    @Override public final void update(Channel source, ProcessContext<?> context) {
        if (!isAvailable(source)) {return;}
        if (!source.hasControls()) {this.setEnabled(false);return;}

        this.peqLabel.setGate(source.controls.getEnabled());
        this.peqView.onBind(source, context);
        setEnabled(true);
    }

    @Override public final void layout() {
        this.header.setBounds(left, top, width, height);

        float padding = Dimens.margin;
        // Inset by the margin on all four sides: margin 8 on a 200 by 100 strip gives a 184 by 84
        // editor at left+8, top+8.
        this.peqView.setBounds(left + padding, top + padding, width - 2 * padding, height - 2 * padding);
        this.layoutNode(this.peqLabel);
    }

    @Override public final void draw(PoolBatch batch, float parentAlpha) {
        if (!enabled) return;

        this.header.draw(batch, parentAlpha);
        this.peqView.draw(batch, parentAlpha);

        // The label is drawn in its own pushed pool after the editor, so it sits on top.
        batch.pushPool();
        batch.spriteBatch.begin();
        this.peqLabel.draw(batch, parentAlpha);
        batch.popPool();
    }
}
