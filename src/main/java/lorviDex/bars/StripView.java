/*
 * Base for overview strips, holding a header, a quality that decides availability and the target
 * screen, and a click handler that turns a tap into onClick. isAvailable hides the strip and
 * returns false when the quality's selector rejects the channel, so every subclass update returns
 * early on false. Touch events pass through the tracking helpers to the click handler.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.StripHeader;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.touch.ClickHandler;
import lorviDex.quality.Quality;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public abstract class StripView extends WidgetContainer implements Callback {
	interface StripCallback {
		void onSelect(Quality quality);
	}

	/**
	 * Set by OverviewStrip; while null, taps do nothing.
	 */
	StripCallback callback;

	protected final StripHeader header;
	private final ClickHandler touchHandler;
	protected final Quality quality;

	public final void setMuted (boolean muted) {
		this.header.setMuted(muted);
	}

	public StripView(Navigator stage, Quality quality) {
		super(stage);
		this.header = new StripHeader(this.stage, "");
		this.touchHandler = new ClickHandler(this, this, null);
		// The header label starts hidden; MeterStrip turns it on.
		this.header.getLabel().setEnabled(false);
		this.quality = quality;

		setMuted(false);
		this.addChild(header);
	}

	public final boolean isAvailable (Channel source) {
		Quality.Selector selector = this.quality.selector;
		// A null selector accepts every channel.
		if (selector != null && !selector.hasFeature(source)) {
			this.setEnabled(false);

			return false;
		}

		return true;
	}

	@Override public final boolean onTouchDown (int x, int y, int pointer, int button) {
		return trackTouchDown(x, y, pointer, button);
	}

	@Override public final boolean onTouchUp (int x, int y, int pointer, int button) {
		return trackTouchUp(x, y, pointer, button);
	}

    @Override public final boolean onTouchDragged(int x, int y, int pointer) {
		return trackTouchDragged(x, y, pointer);
	}

	@Override public final boolean touchDown (float x, float y, int pointer) {
		this.touchHandler.startPress();
		return true;
	}

	@Override public final void touchDragged (float x, float y) {
		this.touchHandler.hitTest(x, y);
	}

	@Override public final void touchUp (float x, float y, int pointer) {
		this.touchHandler.release();
	}

	@Override public final void cancelTouch () {
		this.touchHandler.reset();
	}

	@Override public void onClick (int button) {
		if (this.callback != null) {
			this.callback.onSelect(this.quality);
		}
	}

	public void drawOverlay (PoolBatch batch) {}

	public abstract void update (Channel source, ProcessContext<?> context);

	protected final void layoutNode(Widget node) {
		float padding = Dimens.margin;
		// A 200 by 100 strip with margin 8 gives a 60 by 28 box at left+8, top+8.
		node.setBounds(left + padding, top + padding, width * 0.3f, height * 0.28f);
	}
}
