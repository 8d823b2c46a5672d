package lorviDex.frame;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * Outline drawn around a section of a panel; it is laid over the section and takes no touches.
 */
public final class SectionFrame extends Widget {

    public SectionFrame(Navigator navigator) {
        super(navigator);
    }

    @Override
    public void layout() {
    }

    @Override
    public void draw(PoolBatch batch, float parentAlpha) {
        batch.setPackedColor(theme.borderColors.first);
        drawFrame(batch, left, top, width, height, Dimens.lineWidth);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
    }

    @Override
    public void touchDragged(float x, float y) {
    }
}
