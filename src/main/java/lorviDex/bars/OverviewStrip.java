/*
 * Stacks one strip per quality in a fixed order and keeps them in step with the selected channel.
 * update refreshes every strip and re-lays out when any strip's visibility changed. It mutes the
 * header of the strip belonging to the current screen. If that strip has just become unavailable,
 * update navigates to its fallback screen and aborts by throwing NavigationException. A tap on a
 * strip arrives in onSelect and navigates to that strip's screen. draw paints all children, then
 * every strip's overlay in a single pushed pool.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.activity.Activity2;
import lorviDex.channel2.Channel;
import lorviDex.navigation.NavigationException;
import lorviDex.layout2.StackLayout;
import lorviDex.ui.Dimens;
import lorviDex.quality.OverviewQuality;
import lorviDex.quality.Quality;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

public final class OverviewStrip extends WidgetContainer implements StripView.StripCallback {
	private final List<StripView> stripList = new ArrayList<StripView>();

	private final int strips;
	/**
	 * When set, the next release call is skipped and the flag is cleared, so one release is
	 * absorbed.
	 */
	public boolean suppressNext;

	public OverviewStrip(Navigator stage) {
		super(stage);
		this.strips = 1;
		StripView s;
		for (Quality quality : new Quality[] {
			new OverviewQuality("OVERVIEW"), Quality.dynamics(), Quality.input(), Quality.processor(), Quality.gate(),
			Quality.meter(), Quality.geq(), Quality.multiBand() }) {
			s = quality.createView(stage);
			// A quality that creates no view gets a header-only MeterStrip.
			if (s == null) s = new MeterStrip(stage, quality);

			s.callback = this;
			this.stripList.add(s);
			addChild(s);
		}

		viewport.scale = 0.72f * Dimens.unit;
	}

	public final void update(Channel source, ProcessContext<?> context) throws NavigationException {
		boolean layoutDirty = false;
		int currentId = this.stage.currentActivity.id;

		StripView strip;
		for (int i = 0; i < this.stripList.size(); i++) {
			strip = this.stripList.get(i);

			boolean available;
			// Visibility before the update, compared afterwards to decide whether layout must be
			// redone.
			available = strip.enabled;

			strip.update(source, context);
			layoutDirty |= strip.enabled != available;
			boolean inScreen = strip.quality.screenId == currentId;
			// The strip of the current screen became unavailable: switch to its fallback screen.
			if (inScreen && !strip.enabled) {
				// Navigates only when the fallback differs from the current screen. The exception
				// then stops the loop, so the remaining strips are not updated or muted.
				int fallbackScreenId = strip.quality.targetScreenId;
				if (fallbackScreenId != currentId) {
					Activity2 a = this.stage.findActivity(fallbackScreenId);

					a.state = 2;

					this.stage.navigateTo(a);
					throw new NavigationException();
				}
			}

			// Mutes the header of the current screen's strip and unmutes all the others.
			strip.setMuted(inScreen);
		}

		if (this.width > 0 && layoutDirty) {
			layout();
		}
	}

	@Override public final void release () {
		if (this.suppressNext) {
			this.suppressNext = false;
			return;
		} else {
			super.release();

			return;
		}
	}

	/**
	 * Ignores taps on the strip of the screen already shown, and screen ids with no activity.
	 * Otherwise state is set to 2 before navigating, as update does.
	 */
	@Override public final void onSelect(Quality quality) {
		int id = quality.screenId;

		if (id == this.stage.currentActivity.id) {
			return;
		}

		Activity2 a = this.stage.findActivity(id);
		if (a == null)
			return;

		a.state = 2;
		this.stage.navigateTo(a);
	}

	@Override
	public final void layout() {
		// Only enabled strips are added, each with weight 1, so hidden strips take no space and
		// the visible ones share it equally.
		StackLayout layout = new StackLayout(this.strips);
		layout.gap = Dimens.gap;

		Widget strip;
		for (int i = 0; i < stripList.size(); i++) {
			strip = this.stripList.get(i);

			if (strip.enabled) {
				layout.addWeighted(strip, 1);
			}
		}

		layout.build().setBounds(this.left, this.top, this.width, this.height);
	}

	@Override
	public final void draw(PoolBatch batch, float parentAlpha) {
		if (!enabled)
			return;
		for (int i = 0; i < children.size(); i++) {
			children.get(i).draw(batch, parentAlpha);
		}

		// Overlays go after all children, inside a pushed pool with the sprite batch begun, so
		// ProcessorStrip meters and labels land on top of every strip.
		batch.pushPool();
		batch.spriteBatch.begin();

		StripView s;
		for (int i = 0, n = this.stripList.size(); i < n; i++) {
			s = this.stripList.get(i);

			s.drawOverlay(batch);
		}

		batch.popPool();
	}
}
