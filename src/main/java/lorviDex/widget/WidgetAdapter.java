package lorviDex.widget;

import lorviDex.render.PoolBatch;
import lorviDex.scene.Actor;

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
	public final void update() {
		// Bounds reach the widget, and so its layout, only once the actor has a positive width and
		// height.
		if (width > 0 && height > 0) {
			render();
		}
	}

	@Override
	public final void draw(final com.badlogic.gdx.graphics.g2d.a batch, final float alpha) {
		widget.draw((PoolBatch)batch, alpha);
	}

	@Override
	public final void render() {
		widget.setBounds(x, y, width, height);
	}
}
