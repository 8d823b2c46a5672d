/*
 * Scrolls content along y only. X clamping always yields 0, only vertical drag movement passes the
 * slop test, and the bar runs along the right edge with its position and length set on each scroll
 * step.
 */
package lorviDex.scroll;

import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/** Scrollpane which delimits children vertically. */
public final class VerticalScroller extends ScrollerBase {
	public VerticalScroller (Navigator m) {
		super(m);
	}

	@Override
	protected final boolean exceedsSlop (float x, float y, float x2, float y2) {
		return Math.abs(y2 - y) > Dimens.touchSlop;
	}

	@Override
	public final void layout () {
		super.layout();
		rect.x = left + width - (Dimens.scrollBarHalfSize * 2);
		rect.width = Dimens.scrollBarHalfSize * 2;
	}

	@Override
	protected final float clampOffsetY (float ofy) {
		// content fits: hide the scroll bar
		if (ratioY >= 1) {
			rect.y = 0;
			rect.height = 0;
			return ofy;
		}

		float ratio = (offsetY + ofy) / this.overflowY;
		float a = height * ratioY;
		// Example: height 400 and ratioY 0.25 give a 100-tall bar. An offset halfway to overflowY
		// puts it at top + 150.
		rect.y = top + ratio * (height - a);
		rect.height = a;
		return ofy;
	}

	@Override
	public final void scrollToIndex (int index) {
		if (index < 0 || index >= children.size()) {
			return;
		}
		Widget w = children.get(index);
		float top1 = this.top - offsetY, top2 = top1 + this.height;
		boolean bounds = top1 > w.top || top2 < (w.top + w.height);
		
		if (bounds) { // target is not fully visible
			// center the target as much as possible
			float from = this.height * .5f, amount = from - (.5f * w.height);
			// Centres the child: with height 400 and a 100-tall child, amount is 150, so the
			// target leaves 150 above the child.
			scrollTo(0, this.top - w.top - amount, 0, w.height);
		}
	}

	@Override
	protected final float clampOffsetX (float ofx) {
		return 0;
	}

	@Override
	protected final boolean isOverscroll (float overflowX, float overflowY) {
		// Scrolling is enabled only when the content is taller than the pane.
		return overflowY < 0;
	}
}
