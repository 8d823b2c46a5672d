/*
 * Shows a Widget as a scene2d Actor. Drawing is forwarded with the batch cast to PoolBatch. Each
 * resize, and each move once both sides are positive, copies the actor's bounds into the widget
 * through setBounds, which re-runs its layout.
 */
package lorviDex.widget;

import lorviDex.render.PoolBatch;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Adapts a Widget to an {@link Actor}.
 */
public final class WidgetAdapter extends Actor {

	public final Widget widget;

	public WidgetAdapter(final Widget widget) {
		super();
		this.widget = widget;
	}

	@Override
	public final void positionChanged() {
		if (getWidth() > 0 && getHeight() > 0) {
			sizeChanged();
		}
	}

	@Override
	public final void draw(final Batch batch, final float alpha) {
		widget.draw((PoolBatch)batch, alpha);
	}

	@Override
	public final void sizeChanged() {
		widget.setBounds(getX(), getY(), getWidth(), getHeight());
	}
}
