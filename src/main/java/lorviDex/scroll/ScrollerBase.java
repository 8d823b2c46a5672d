package lorviDex.scroll;

import lorviDex.geom.Rect;
import lorviDex.input.VelocityTracker;
import lorviDex.render.PoolBatch;
import lorviDex.render.PooledSpriteBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;

/**
 * Basic scrolling element. Can translate the basic input for smooth scrolling, as well as perform overscroll fade
 * highlights. Each element performs a redirection of coordinates. This means if you start a touch on screen at (200,200)
 * , all children will have their coordinates resolved to a proper offset (if scrolled). Similarly, when you scroll, the
 * children move.
 */
public abstract class ScrollerBase extends WidgetContainer implements ScrollListener {
	/** virtual rectangle to position and draw the scroll bar */
	protected final Rect rect = new Rect();
	/** current scroll offset of the content */
	protected volatile float offsetX = 0, offsetY = 0;

	/** absolute amount of X overflow */
	protected float overflowX;
	/** absolute amount of Y overflow */
	protected float overflowY;
	/**
	 * Visible size divided by content extent: width 200 over extent 500 gives 0.4. A value of 1 or
	 * more means the content fits and the bar is hidden.
	 */
	protected float ratioX, ratioY;

	/** set once the pointer has moved past the touch slop, allows drag */
	public boolean dragging;

	/** disables scroll input for this pane */
	public boolean locked;

	protected final Matrix4 transform = new Matrix4();
	protected final Matrix4 tempTransform = new Matrix4();

	private Thread flingThread;
	private final VelocityTracker velocityTracker = new VelocityTracker();
	private float lastTouchX, lastTouchY;
	/**
	 * Right and bottom edges of the pane itself, used as culling bounds in render.
	 */
	private float contentBottom, contentRight;
	private boolean scrollable = false, wheelEnabled;

	/**
	 * Frames the scroll bar stays visible. Every scroll sets it to 30 and each drawScrollBar call
	 * uses one.
	 */
	int fadeFrames = 0;
	/**
	 * Defaults to this, so presses reach the default handling through the onTouch methods. A null
	 * listener stops forwarding to children.
	 */
	private ScrollListener listener = this;
	protected float alpha = theme.scrollColors.first;

	public ScrollerBase (Navigator nav) {
		super(nav);
	}

	/**
	 * Adds a listener with basic input callbacks
	 */
	public final void setListener (ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public final void addChild (Widget w) {
		addItem(w);
	}

	public final void addItem (Widget widget) {
		synchronized (children) {
			children.add(widget);
		}
	}

	public final void removeItem (Widget widget) {
		synchronized (children) {
			children.remove(widget);
		}
	}

	/**
	 * Prepares all children.
	 */
	@Override
	public void prepare () {
		synchronized (children) {
			final int c = children.size();
			for (int i = 0; i < c; i++) {
				children.get(i).prepare();
			}
		}
	}

	@Override
	public void release () {
		synchronized (children) {
			final int c = children.size();
			for (int i = 0; i < c; i++) {
				Widget w = children.get(i);
				w.release();
			}
		}
	}

	/**
	 * call layout first, then scroll capabilities. Should adjust size and overflow according to size of children
	 */
	@Override
	public void layout () {
		// Snap the origin down and the size up to whole pixels, since the scissor takes int
		// values.
		left = (float)Math.floor(left);
		top = (float)Math.floor(top);
		width = (float)Math.ceil(width);
		height = (float)Math.ceil(height);

		contentRight = left + width;
		contentBottom = top + height;

		final int c = children.size();
		if (c == 0) {
			scrollable = false;
			return;
		}

		// Index of the child with the farthest right and bottom edge. Stays 0 if no edge is past
		// 0.
		int ri = 0, bi = 0;
		float r = 0, b = 0;

		for (int i = 0; i < c; i++) {
			Widget w = children.get(i);
			final float L = w.left, T = w.top, W = w.width, H = w.height;

			float temp = L + W;
			if (temp > r) {
				r = temp;
				ri = i;
			}
			temp = T + H;
			if (temp > b) {
				b = temp;
				bi = i;
			}
		}

		Widget wr = children.get(ri);
		// extent of the content measured from the left edge
		r = (wr.left + wr.width) - this.left;
		// Negative when the content is larger: width 200 and extent 500 give -300. Offsets range
		// from this value up to 0.
		overflowX = this.width - r;
		ratioX = this.width / r;

		Widget wb = children.get(bi);
		b = (wb.top + wb.height) - this.top;
		overflowY = this.height - b;
		ratioY = this.height / b;

		// When nothing overflows, reset the offsets so content does not stay shifted after
		// shrinking.
		if (!(scrollable = isOverscroll(overflowX, overflowY))) {
			offsetX = offsetY = 0;
		}
		// A zero delta re-clamps the current offset into the new overflow range and refreshes the
		// bar rectangle.
		applyScroll(0, 0);
	}

	/**
	 * The fling thread exits at its next interrupt check or sleep. Clearing the field lets a new
	 * fling start.
	 */
	public final void stopFling () {
		if (flingThread != null) {
			flingThread.interrupt();
			flingThread = null;
		}
	}

	/**
	 * Scrolls to the child item. Will not scroll beyond parameters, but will indicate that child is at the edge of its
	 * parent if it is not wholly visible.
	 */
	public final void scrollTo (final float x, final float y, final float w, final float h) {
		/*
		 * Finding real offset values first from (x,y), to enable scrolling to arbitrary positions, not only on top of
		 * other items.
		 */
		float offY = 0, offX = 0;
		// Target below the view: its bottom is aligned with the pane bottom. With offset 0, y
		// -500, height 200 and h 50, the delta is -350. Otherwise its top moves to the pane top.
		// applyScroll still clamps the result.
		if (offsetY > y) {
			offY = -(offsetY - y - height + (h));
		} else {
			offY = Math.abs(offsetY - y);
		}

		if (offsetX > x) {
			offX = -(offsetX - x - width + (w));
		} else {
			offX = Math.abs(offsetX - x);
		}

		fadeFrames = 30;
		applyScroll(offX, offY);
	}

	/**
	 * Render children with a culled, translated and scissored rectangle
	 */
	@Override
	public void draw (PoolBatch g, final float a) {
		// Nothing overflows: draw every child without clipping or culling.
		if (!scrollable) {
			synchronized (children) {
				final int c = children.size();
				for (int i = 0; i < c; i++) {
					final Widget temp = children.get(i);
					temp.draw(g, a);
				}
			}
			return;
		}
		
		PooledSpriteBatch scissor = g.obtainEntry().spriteBatch;
		// Converts the top edge to a bottom-origin y. Screen 800, top 100 and height 200 give 500.
		final int y = Math.round((Gdx.graphics.getHeight() - height - top));
		transform.setToTranslation(offsetX, offsetY, 0);
		scissor.setScissor((int)this.left, y, (int)this.width, (int)this.height);
		scissor.setTransformMatrix(transform);
		scissor.begin();
		synchronized (children) {
			final int c = children.size();
			for (int i = 0; i < c; i++) {
				final Widget temp = children.get(i);
				float l = temp.left + offsetX;
				float t = temp.top + offsetY;
				float r = l + temp.width;
				float b = t + temp.height;
				/*
				 * Check if element should be drawn with a bounds testing. This will render the element if it is
				 * within the scrollable bounds at all.
				 */
				boolean overlap = left < r && contentRight > l && top < b && contentBottom > t;
				// Strict comparisons skip a child that only touches the pane edge.
				if (overlap) {
					temp.draw(g, a);
				}
			}
		}
		g.obtainEntry().spriteBatch.begin();
		drawScrollBar(g);
	}

	/**
	 * Render the scroll bar (top-most layer)
	 */
	public void drawScrollBar (PoolBatch g) {
		// Drawn only while frames remain, so the bar hides 30 frames after the last scroll.
		if (fadeFrames > 0 && scrollable) {
			g.setPackedColor(alpha);
			g.draw(font, rect.x, rect.y, rect.width, rect.height);
			fadeFrames--;
		}
	}

	@Override
	public final void cancelTouch () {
		final int c = children.size();
		for (int i = 0; i < c; i++) {
			children.get(i).cancelTouch();
		}
	}

	@Override
	public final boolean touchDown (int x, int y, int pointer, int button) {
		// The scroller tracks the press itself first. Children get it in content space only while
		// no drag is active.
		boolean b = super.trackTouchDown(x, y, pointer, button);
		if (listener != null && !dragging && pressed) {
			int lx = Math.round(x - offsetX);
			int ly = Math.round(y - offsetY);
			listener.onContentDown(lx, ly, pointer, button);
			return true;
		}
		// drag has already been activated, cancel any further clicks on the children
		else if (dragging)
			cancelTouch();
		return b;
	}

	@Override
	public final boolean touchUp (int x, int y, int pointer, int button) {
		if (listener != null && pressed) {
			int lx = Math.round(x - offsetX);
			int ly = Math.round(y - offsetY);
			listener.onContentUp(lx, ly, pointer, button);
		}
		trackTouchUp(x, y, pointer, button);
		return true;
	}

	@Override
	public final boolean touchDragged (int x, int y, int pointer) {
		// Sampled before tracking, so forwarding depends on the press state before this event.
		boolean was = pressed;
		trackTouchDragged(x, y, pointer);
		// drag event only called when press event has been called before it
		if (listener != null && was && !dragging) {
			int lx = Math.round(x - offsetX);
			int ly = Math.round(y - offsetY);
			listener.onContentDrag(lx, ly, pointer);
		}
		return true;
	}

	/** overriding to account for input in virtual space */
	@Override
	public final boolean mouseMoved (int x, int y) {
		return super.mouseMoved(Math.round(x - offsetX), Math.round(y - offsetY));
	}

	@Override
	public final boolean touchDown (float x, float y, int pointer) {
		if (locked)
			return false;

		// A new touch stops any running fling, so content can be grabbed mid-scroll.
		dragging = false;
		stopFling();
		velocityTracker.reset();
		lastTouchX = x;
		lastTouchY = y;
		return true;
	}

	@Override
	public final void touchDragged (float x, float y) {
		if (locked)
			return;

		velocityTracker.addSample(x, y);
		if (!dragging) {
			// Nothing scrolls until the slop is exceeded. The reference point resets there, so
			// content does not jump by the slop distance.
			if (exceedsSlop(lastTouchX, lastTouchY, x, y)) {
				// set drag to true to prevent false click input
				dragging = true;
				lastTouchX = x;
				lastTouchY = y;

				// Drop all child actions and resume scrolling (call after setting dragging to true)
				cancelTouch();
			}
			return;
		}

		float deltaX = x - lastTouchX;
		lastTouchX = x;
		float deltaY = y - lastTouchY;
		lastTouchY = y;

		applyScroll(deltaX, deltaY);
	}

	/**
	 * Computes the release velocity from the tracked samples and starts a fling.
	 */
	@Override
	public final void touchUp (float x, float y, int pointer) {
		if (locked)
			return;

		if (dragging) {
			velocityTracker.addSample(x, y);
			// find the oldest sample
			VelocityTracker v = velocityTracker;
			// Samples form a ring buffer in which time 0 marks an unused slot.
			final int size = v.samples.length;
			long min = Long.MAX_VALUE;
			int oldestIndex = 0;
			/* search through the age values, not consulting the value struct */
			for (int i = 0; i < size; i++) {
				long l = v.samples[i].time;
				if (l != 0 && l < min) {
					min = l;
					oldestIndex = i;
				}
			}

			v.velocityX = 0;
			v.velocityY = 0;
			int total = 0;
			VelocityTracker.Sample struct = null, prev = null;
			for (int i = 0; i < size; i++) {
				int r = i + oldestIndex;
				// Wraps to walk oldest to newest. With size 10 and oldest 7, the order is 7, 8, 9,
				// 0 … 6.
				r = r >= size ? r - size : r;
				struct = v.samples[r];
				if (struct.time == 0)
					continue;

				if (prev != null) {
					// now relate the previous delta slope to this one
					float dt = struct.time - prev.time;
					dt /= 1000000.0f;
					// Pairs less than one scaled unit apart are skipped, so near-equal timestamps
					// cannot produce huge velocities.
					if (dt >= 1) {
						// Velocity is distance per 20 scaled units, the same 20 the fling sleeps
						// per step. A dx of 30 over dt 10 gives 60 per step.
						float relevant = dt / 20f;
						/* [velocity] = [space] / [time] */
						float sum = v.velocityX;
						sum += (struct.x - prev.x) / relevant;
						v.velocityX = sum;

						sum = v.velocityY;
						sum += (struct.y - prev.y) / relevant;
						v.velocityY = sum;

						// count the deltas summed up
						total++;
					}
				}
				prev = struct;
			}

			// get the average of these overlapping current deltas. that is velocity!
			if (total != 0) {
				float sum = v.velocityX;
				sum /= total;
				v.velocityX = sum;

				sum = v.velocityY;
				sum /= total;
				v.velocityY = sum;
			}
			flingVelocityX = v.velocityX;
			flingVelocityY = v.velocityY;

			/*
			 * Create thread to apply timed data and allow user to grab item mid-scroll, overriding the fling
			 */
			flingThread = new FlingThread();
			flingThread.start();
		}
	}

	@Override
	public final boolean scrolled (float amountX, float amountY) {
		// The first child that handles the wheel consumes it.
		if (locked) {
			/* while locked, pass the scroll on to the children */
			for (Widget child : children) {
				if (child.scrolled(amountX, amountY))
					return true;
			}
			return false;
		}

		if (wheelEnabled) {
			// Amounts are negated to move the offset, and the vertical step is scaled by 1.5.
			applyScroll(-amountX * Dimens.wheelStepX, -amountY * Dimens.wheelStepY * 1.5f);
			return true;
		}
		return false;
	}

	public final void setWheelEnabled (boolean enable) {
		wheelEnabled = enable;
	}

	/**
	 * Forwards to the default touch-down handling.
	 */
	@Override
	public void onContentDown (int x, int y, int pointer, int button) {
		super.touchDown(x, y, pointer, button);
	}

	/**
	 * Forwards to the default touch-up handling.
	 */
	@Override
	public void onContentUp (int x, int y, int pointer, int button) {
		super.touchUp(x, y, pointer, button);
	}

	/**
	 * Forwards to the default drag handling.
	 */
	@Override
	public void onContentDrag (int x, int y, int pointer) {
		super.touchDragged(x, y, pointer);
	}

	abstract protected float clampOffsetX (float ofx);

	abstract protected float clampOffsetY (float ofx);

	abstract protected boolean isOverscroll (float overflowX, float overflowY);

	abstract protected boolean exceedsSlop (float x, float y, float x2, float y2);

	abstract public void scrollToIndex (int index);

	/**
	 * Applies a scroll delta clamped to the content bounds. Returns whether any scrolling took place.
	 */
	private boolean applyScroll (float ofx, float ofy) {
		if (children.size() == 0)
			return false;

		if (!scrollable)
			return false;

		boolean limitX = false, limitY = false;

		// Offsets never exceed 0. From offset -10, a delta of 25 becomes 10.
		if (ofx > 0) {
			if (offsetX + ofx > 0) {
				limitX = true;
				ofx = -offsetX;
			}
		}

		// either this, or the previous has triggered the bound. if trigger has been done, leave offset at 0
		if (ofx <= 0) {
			if (offsetX + ofx < overflowX) {
				limitX = true;
				ofx = overflowX - offsetX;
			}
		}
		// Receives the final delta. A subclass may zero it and updates its bar here.
		ofx = clampOffsetX(ofx);
		offsetX += ofx;
		// Rounded to whole pixels so children draw on pixel boundaries.
		offsetX = Math.round(offsetX);

		if (ofy > 0) {
			if (offsetY + ofy > 0) {
				limitY = true;
				ofy = -offsetY;
			}
		}
		// either this, or the previous has triggered the bound. if trigger has been done, leave offset at 0
		if (ofy <= 0) {
			if (offsetY + ofy < overflowY) {
				limitY = true;
				ofy = overflowY - offsetY;
			}
		}
		ofy = clampOffsetY(ofy);
		offsetY += ofy;
		offsetY = Math.round(offsetY);

		fadeFrames = 30;
		/*
		 * Check if scroll has actually taken place. If not, return false which initiates the parent-scroll redirect.
		 * Don't pass the scroll if incoming delta vector is 0 vector.
		 */
		return (ofx != 0 && !limitX) || (ofy != 0 && !limitY) ? true : false;
	}

	/** fling velocity after an up gesture */
	float flingVelocityX, flingVelocityY;

	/**
	 * Every 20 ms, multiplies velocity by 0.91: 50 drops to about 19.5 after 10 steps. Stops when
	 * both axes fall within 0.1, when a step hits a bound, or on interrupt.
	 */
	final class FlingThread extends Thread {
		@Override
		public final void run () {
			/** velocity values to mutate while scrolling position is constant (uses a changing offset counter) */
			float iAX = flingVelocityX, iAY = flingVelocityY;
			/** set once the velocity on that axis has died out */
			boolean eps = false, epis = false;

			while (true) {
				if (isInterrupted())
					break;

				/* show scroll bar */
				fadeFrames = 30;

				/* decay the velocity over time */
				iAX *= 0.91f;
				if (iAX == 0) {
					eps = true;
				} else if (iAX > 0 && iAX <= 0.1f || iAX < 0 && iAX >= -0.1f) {
					eps = true;
					iAX = 0;
				}
				iAY *= 0.91f;
				if (iAY == 0) {
					epis = true;
				} else if (iAY > 0 && iAY <= 0.1f || iAY < 0 && iAY >= -0.1f) {
					epis = true;
					iAY = 0;
				}
				if (eps && epis)
					break;

				/* apply velocity as delta. if this returns false, break */
				boolean flag = applyScroll(iAX, iAY);
				// A clamped or empty step ends the fling, even if the other axis still has
				// velocity.
				if (!flag)
					break;

				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					break;
				}
			}
			// Cleared on every exit so taps reach children again.
			dragging = false;
		}
	}

	/**
	 * Remove all items from list and clean their references.
	 */
	public final void clearItems () {
		// Stop the fling first so it does not keep scrolling an emptied list.
		stopFling();
		synchronized (children) {
			children.clear();
		}
	}

	/**
	 * Shorthand list scroller to minimize manual scrolls per feed scroller
	 */
	public final void scrollToItem (Widget to) {
		final int c = children.size();
		for (int i = 0; i < c; i++) {
			Widget child = children.get(i);
			// Matched by identity.
			if (child == to) {
				scrollToIndex(i);
			}
		}
	}
}
