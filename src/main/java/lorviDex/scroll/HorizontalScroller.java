/*
 * Scrolls content along x only. Vertical clamping always yields 0, drags count only horizontal
 * movement, and the bar sits along the bottom edge with its position and length recomputed on each
 * scroll step.
 */
package lorviDex.scroll;

import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * Scroller for items delimited horizontally
 */
public final class HorizontalScroller extends ScrollerBase {
	public HorizontalScroller (Navigator m) {
		super(m);
	}

	@Override
	protected final boolean exceedsSlop (float x, float y, float x2, float y2) {
		return Math.abs(x2 - x) > Dimens.touchSlop;
	}

	@Override
	public final void layout () {
		super.layout();
		rect.y = top + height - (Dimens.scrollBarHalfSize * 2);
		rect.height = Dimens.scrollBarHalfSize * 2;
	}

	@Override
	protected final float clampOffsetX (float ofx) {
		// content fits: hide the scroll bar
		if (ratioX >= 1) {
			rect.x = 0;
			rect.width = 0;
			return ofx;
		}

		float ratio = (offsetX + ofx) / overflowX;
		float a = width * ratioX;
		// Bar length is the width times the visible fraction. The bar slides over the rest of the
		// width as the offset moves from 0 to overflowX.
		rect.x = left + ratio * (width - a);
		rect.width = a;
		return ofx;
	}

	@Override
	public final void scrollToIndex (int index) {
		if (index < 0 || index >= children.size()) {
			return;
		}
		Widget w = children.get(index);

		float left1 = this.left - offsetX, left2 = left1 + this.width;
		boolean bounds = left1 > w.left || left2 < (w.left + w.width);
		
		if (bounds) { // target is not fully visible
			// Passing 0 for y and height leaves any vertical change to clampOffsetY, which
			// discards it.
			scrollTo(this.left - w.left, 0, w.width, 0);
		}
	}

	@Override
	protected final float clampOffsetY (float ofy) {
		// Returning 0 keeps offsetY unchanged whatever delta the base computes.
		return 0;
	}

	@Override
	protected final boolean isOverscroll (float overflowX, float overflowY) {
		return overflowX < 0;
	}
}
