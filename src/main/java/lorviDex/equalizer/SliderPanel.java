/*
 * Hosts one slider as its child and passes the selection index, click listener and channel binding
 * straight to it. layout fills the whole panel with the slider through a single cell. draw paints
 * the track and then the slider, and paints neither while disabled; ActivePanel paints the slider
 * alone.
 */
package lorviDex.equalizer;

import lorviDex.diagram.BaseWidget;
import lorviDex.channel2.Channel;
import lorviDex.ui.Callback;
import lorviDex.settings.DynamicsSettings;
import lorviDex.layout2.Cell;
import lorviDex.screen.Navigator;
import lorviDex.mixer5.PanelListener;
import lorviDex.process.ProcessContext;
import lorviDex.render.PoolBatch;

/** hosts a {@link Slider} and forwards selection, listener and binding to it */
public class SliderPanel extends BaseWidget implements PanelListener {
    final Slider slider;

    public SliderPanel(Navigator stage, Slider slider) {
        super(stage);
        this.slider=slider;
        addChild(slider);
    }

    @Override public final void onSelect(int id) {
        // Writes the field directly, and the slider reports this id on its clicks.
        slider.index=id;
    }

    @Override public final void setListener(Callback listener) {
        slider.listener =listener;
    }

    /** delegate */
    @Override public final void onBind(Channel channel, ProcessContext<?> bus) {
        slider.onBind(channel, bus);
    }

    /** delegate */
    @Override public final void render(DynamicsSettings settings, Channel source, ProcessContext<?> context) {
        // The settings argument goes unused; the slider reads its settings from the channel.
        slider.onBind(source, context);
    }

    @Override public final void layout() {
        Cell cell = new Cell(1f);
        cell.setContent(slider);
        cell.build().setBounds(left, top, width, height);
    }

    @Override public void draw(PoolBatch batch, float parentAlpha) {
        if(!enabled) return;
        // The track is drawn first, so the slider's path and handles appear on top.
        slider.drawContent(batch, parentAlpha);
        slider.draw(batch, parentAlpha);
    }

    /** draws only the slider, without its track */
    public static final class ActivePanel extends SliderPanel {
        public ActivePanel(Navigator stage, Slider slider) {
            super(stage, slider);
        }

        @Override public final void draw(PoolBatch batch, float parentAlpha) {
            if(!enabled) return;
            slider.draw(batch, parentAlpha);
        }
    }
}
