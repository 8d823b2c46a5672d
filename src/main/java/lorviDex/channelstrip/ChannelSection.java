/*
 * Draws a filled background, a stack of gain panels (one bound per band property) and a horizontal
 * strip across the vertical middle. A press, drag and release sequence becomes a click that is
 * forwarded with this section's index. Panels are created in the constructor and filled by
 * setBandData. layout must run before draw so that the strip and the panels have bounds.
 */
package lorviDex.channelstrip;

import lorviDex.property.Property;
import lorviDex.filter.GraphicEqBands;
import lorviDex.touch.ClickHandler;
import lorviDex.layout2.StackLayout;
import lorviDex.screen.Navigator;
import lorviDex.panel.BasePanel;
import lorviDex.render.PoolBatch;
import lorviDex.widgets.Hitbox;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * Row of gain bars that reports a click with its own index.
 */
public final class ChannelSection extends Widget implements Callback {
    public Callback callback;
    private Hitbox hitbox = new Hitbox();
    /**
     * Passed to setPackedColor for the middle strip, while cellSize is passed for the background.
     */
    private final float gapSize;
    private final float cellSize;
    private final ClickHandler clickHandler;

    private BasePanel[] gainCurves;
    private int index;

    public ChannelSection(Navigator _nav, int _index, int _records) {
        super(_nav);
        gapSize = theme.accentColors.first.floatValue();
        cellSize = theme.secondaryFill;

        clickHandler = new ClickHandler(this, this, null);

        index = _index;
        // One panel per record. setBandData indexes them by band, so a model with more values than
        // records would throw.
        gainCurves = new BasePanel[_records];

        for (int i = 0; i < gainCurves.length; i++) {
            BasePanel graphicStraight = new BasePanel(_nav);
            graphicStraight.setStacked(true);
            graphicStraight.reset();

            gainCurves[i] = graphicStraight;
        }
    }

    public void setBandData(GraphicEqBands _source) {
        Property<Float>[] values = _source.getValues();
        for (int i = 0; i < values.length; i++) {
            Property<Float> entity = values[i];
            gainCurves[i].bindParameter(entity);
        }
    }

    @Override
    public void layout() {
        // Example: top 100, height 40 and margin 6 give a centre of 120 and a strip running from
        // 114 to 126.
        float so = Dimens.margin;
        float hc = top + height * 0.5f;
        hitbox.x = left;
        hitbox.width = width;
        hitbox.y = hc - so;
        hitbox.height = so * 2;

        // Every panel gets weight 1, so the stack divides the bounds equally.
        StackLayout stack = new StackLayout(1);
        for (int i = 0; i < gainCurves.length; i++) {
            stack.addWeighted(gainCurves[i], 1f);
        }

        stack.build().setBounds(left, top, width, height);
    }

    @Override
    public void release() {
        if (gainCurves == null) {
            return;
        }

        for (int i = 0; i < gainCurves.length; i++) {
            gainCurves[i].release();
        }
    }

    @Override
    public void draw(PoolBatch _batch, float _a) {
        if (!enabled) {
            return;
        }

        // The background is drawn first, then the panels, then the strip last so that it lies over
        // them.
        _batch.setPackedColor(cellSize);
        _batch.draw(font, left, top, width, height);

        for (int i = 0; i < gainCurves.length; i++) {
            gainCurves[i].draw(_batch, _a);
        }

        _batch.setPackedColor(gapSize);
        _batch.draw(font, hitbox.x, hitbox.y, hitbox.width, hitbox.height);
    }

    @Override
    public boolean touchDown(float _x, float _y, int _pointer) {
        clickHandler.startPress();
        // Returns true to take the touch, so the drag and up events of the same gesture come here.
        return true;
    }

    @Override
    public void touchDragged(float _x, float _y) {
        clickHandler.hitTest(_x, _y);
    }

    @Override
    public void touchUp(float _x, float _y, int _pointer) {
        clickHandler.release();
    }

    @Override
    public void onClick(int _index) {
        Callback call = callback;
        if (call != null) {
            // Ignores the index reported by the click handler and sends this section's own index
            // instead.
            call.onClick(index);
        }
    }
}
