package lorviDex.activity;

import lorviDex.menu.ActivityRequest;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.touch.ClickHandler;
import lorviDex.ui.Callback;
import lorviDex.widgets.IconButton;
import lorviDex.widget.Widget;

/**
 * One action entry of a panel's title bar, shown as the entry's icon. A click reports the entry's
 * id to the listener.
 */
public final class ActivityItem extends Widget implements Callback {
    public Config listener;
    public final ActivityRequest request;
    private final IconButton icon;
    private final ClickHandler touch = new ClickHandler(this, this, null);

    public ActivityItem(Navigator navigator, ActivityRequest request) {
        super(navigator);
        this.request = request;
        icon = new IconButton(navigator, request.value);
    }

    @Override
    public void onClick(int pointer) {
        if (listener != null) {
            listener.onActionClicked(request.title);
        }
    }

    @Override
    public void layout() {
        // The icon is a square of the smaller side, centred.
        float size = Math.min(width, height);
        icon.setBounds(left + (width - size) * 0.5f, top + (height - size) * 0.5f, size, size);
    }

    @Override
    public void draw(PoolBatch batch, float parentAlpha) {
        if (touch.pending) {
            batch.setPackedColor(theme.hoverFill);
            batch.draw(font, left, top, width, height);
        }
        icon.draw(batch, parentAlpha);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        touch.startPress();
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        touch.hitTest(x, y);
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        touch.release();
    }
}
