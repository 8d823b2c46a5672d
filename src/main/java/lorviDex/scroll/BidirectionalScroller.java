/*
 * Lets content scroll on both axes. The base rect holds a horizontal bar along the bottom edge,
 * and bounds holds a vertical bar along the right edge. layout fixes each bar's edge and
 * thickness, and the clamp hooks set each bar's position and length on every scroll step.
 */
package lorviDex.scroll;

import lorviDex.geom.Rect;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * Scroller that scrolls both horizontally and vertically.
 */
public class BidirectionalScroller extends ScrollerBase {
	/**
	 * Vertical scroll bar, kept beside the inherited rect that holds the horizontal one.
	 */
	protected Rect bounds = new Rect();

	@Override
	protected final boolean exceedsSlop (float x, float y, float x2, float y2) {
		// Movement past the slop on either axis starts a drag.
		return Math.abs(x2 - x) > Dimens.touchSlop || Math.abs(y2 - y) > Dimens.touchSlop;
	}

	public BidirectionalScroller (Navigator m) {
		super(m);
	}

	@Override
	public final void layout () {
		super.layout();
		rect.y = top + height - (Dimens.scrollBarHalfSize * 2);
		rect.height = Dimens.scrollBarHalfSize * 2;

		bounds.x = left + width - (Dimens.scrollBarHalfSize * 2);
		bounds.width = Dimens.scrollBarHalfSize * 2;
	}

	@Override
	protected final float clampOffsetX (float ofx) {
		float r = this.width;
		if (ratioX >= 1) {
			rect.x = 0;
			rect.width = 0;
			return 0;
		}

		float ratio = (offsetX + ofx) / overflowX;
		float a = ratioX * r;
		// Offsets run from overflowX up to 0, both negative, so ratio stays in 0..1. Width 200,
		// ratioX 0.5 and offset -100 give a 100-wide bar at left + 50.
		rect.x = left + ratio * (r - a);
		rect.width = a;
		return ofx;
	}

	@Override
	protected final float clampOffsetY (float ofy) {
		float h = this.height;

		if (ratioY >= 1) {
			bounds.y = 0;
			bounds.height = 0;
			return 0;
		}

		// content fits vertically: no vertical scrolling
		float ratio = (offsetY + ofy) / this.overflowY;
		float a = ratioY * h;
		bounds.y = top + ratio * (h - a);
		bounds.height = a;
		return ofy;
	}

	@Override
	public final void scrollToIndex (int index) {
		if (index < 0 || index >= children.size()) {
			return;
		}
		Widget w = children.get(index);

		float left1 = this.left - offsetX, left2 = left1 + this.width;
		// Visible window in content coordinates: left 0, offsetX -300 and width 200 show 300..500,
		// so a child spanning 450..550 counts as not fully visible.
		boolean bounds = left1 > w.left || left2 < (w.left + w.width);

		float top1 = this.top - offsetY, top2 = top1 + this.height;
		bounds = bounds || top1 > w.top || top2 < (w.top + w.height);

		if (bounds) { // target is not fully visible
			scrollTo(this.left - w.left, this.top - w.top, w.width, w.height);
		}
	}

	@Override
	public void draw (PoolBatch g, final float a) {
		super.draw(g, a);
		drawScrollBar(g);
	}

	@Override
	public final void drawScrollBar (PoolBatch g) {
		super.drawScrollBar(g);
		if (fadeFrames > 0)
			g.draw(font, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	protected final boolean isOverscroll (float overflowX, float overflowY) {
		// Negative overflow means the content is larger than the pane, so either axis alone
		// enables scrolling.
		return overflowX < 0 || overflowY < 0;
	}
}
