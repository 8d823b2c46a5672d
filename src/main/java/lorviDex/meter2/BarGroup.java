/*
 * Shows a column of small square indicators, one per gate property taken from a channel's group
 * data, each coloured by that gate together with a second property the subclass picks for the same
 * index. update registers every indicator as a listener on both properties so its colour follows
 * later changes, and it rebuilds and relays out only when the gate count changes. layout stacks
 * the squares under a label in blocks of four. MeterPair holds one of each subclass and relays out
 * when either switches between enabled and disabled.
 */
package lorviDex.meter2;

import lorviDex.assets.FontManager;
import lorviDex.binding2.NotBinding;
import lorviDex.channel2.Channel;
import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.layout2.StackLayout;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Slot;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public abstract class BarGroup extends WidgetContainer {
	/**
	 * Starts empty so the first update with any gates sees a length mismatch and builds the
	 * indicators.
	 */
	BarSegment[] bars = new BarSegment[0];
	private final TextLabel label;
	public BarGroup(final Navigator screen, final String name) {
		super(screen);
		label = new TextLabel(screen, name, 0, 1);
		label.setFont(FontManager.sizeXS);
		label.setHeight(
				label.textHeight + Dimens.gap * 2);
	}
	protected abstract Property<Boolean>[] gatesFor(final GroupData data);
	protected abstract Property<Boolean> targetFor(final ProcessContext data, final int index);
	public void update(final Channel channel, final ProcessContext process) {
		// A missing source or an empty gate array disables the whole group and returns early,
		// leaving the current indicators bound as they were.
		final GroupData data = channel.source;
		if (data == null) {
			setEnabled(false);
			return;
		}
		final Property<Boolean>[] gates = gatesFor(data);
		if (gates.length == 0) {
			setEnabled(false);
			return;
		}
		// Indicators are rebuilt only when the count changes; with the same count the existing
		// ones are reused and just rebound below.
		boolean rebuild = gates.length != bars.length;
		if (rebuild) {
			final int length = gates.length;
			// The four colour slots are created once per rebuild and shared by every new
			// indicator.
			final Slot<Float>
			media = new Slot<>(0f, 0f, theme.textFill),
			mediaGreen = new Slot<>(theme.highlightColors.first, 0f, theme.textFill),
			mix = new Slot<>(theme.accentColors.first, 0f, theme.accentColors.first),
			mixGreen = new Slot<>(0f, 0f, theme.accentColors.first);
			// Old indicators drop their listeners before being replaced so their gates stop
			// notifying them.
			for (int i = 0; i < bars.length; i ++) {
				bars[i].release();
			}
			final BarSegment[] next = new BarSegment[length];
			for (int i = 0; i < length; i ++) {
				next[i] = new BarSegment(stage, media, mediaGreen, mix, mixGreen);
			}
			bars = next;
		}
		for (int i = 0; i < gates.length; i ++) {
			final BarSegment bar = bars[i];
			// Releasing first detaches the indicator from its previous pair of properties; without
			// it, old gates would keep recolouring the indicator after rebinding.
			bar.release();
			bar.onGate = gates[i];
			bar.offGate = targetFor(
					process, i);
			// Listening on both properties makes dataChanged recolour the indicator whenever
			// either one changes, and updateColor sets the colour for the current values right
			// away.
			bar.onGate.addListener(bar);
			bar.offGate.addListener(bar);
			bar.updateColor();
		}
		if (rebuild) {
			layout();
		}
		setEnabled(true);
	}
	@Override
	public final void release() {
		label.release();
		for (int i = 0; i < bars.length; i ++) {
			bars[i].release();
		}
	}
	@Override
	public final void layout() {
		// Each square side is the height left after the label, the reserved group gaps and one gap
		// per bar, divided by the bar count; with height 200, label height 20, gap 2 and 8 bars
		// (numGroups 2, group gap 6) that is (200 - 20 - 12 - 16) / 8 = 19.
		final float
		gap = Dimens.gap, // Gap between bars
		groupGap = Dimens.gap * 3; // Extra gap between groups
		final int
		groupBars = 4,
		numGroups = bars.length / groupBars;
		final float dX = width;
		float y = this.top, x = this.left;
		label.setBounds(x, y, dX, label.measure().y);
		// Square bars sized to fit the height left below the label
		float size = (
				height - label.height - numGroups * groupGap - bars.length * gap
				) / bars.length;
		// When the column is narrower than that side the squares shrink to the width; otherwise
		// they keep the side and are centred horizontally.
		if (dX < size) {
			size = dX;
		} else {
			x += dX * 0.5f - 0.5f * size;
		}
		y += label.height;
		for (int i = 0; i < bars.length; i ++) {
			// An extra group gap goes before bars 4, 8, 12 and so on, so each block of four starts
			// apart from the previous one.
			if (i != 0 && i % groupBars == 0) {
				y += groupGap;
			}
			bars[i].setBounds(x, y, size, size);
			y += size + gap;
		}
	}
	@Override
	public final void draw(final PoolBatch batch, final float delta) {
		if (!enabled) return;
		label.draw(batch, delta);
		for (int i = 0; i < bars.length; i ++) {
			final BarSegment bar = bars[i];
			bar.draw(batch, delta);
		}
	}
	/**
	 * Picks its colour from the shared slots by its two properties: both true gives colorHot,
	 * onGate alone colorWarn, offGate alone colorPeak, neither colorBase.
	 */
	static final class BarSegment extends BarPainter implements ChangeListener {
		Property<Boolean> onGate, offGate;
		private final Slot<Float> colorBase, colorWarn, colorHot, colorPeak;
		public BarSegment(final Navigator screen,
				final Slot<Float> colorBase, final Slot<Float> colorWarn,
				final Slot<Float> cAlert, final Slot<Float> cMute) {
			super(screen);
			this.colorBase = colorBase;
			this.colorWarn = colorWarn;
			this.colorHot = cAlert;
			this.colorPeak = cMute;
		}
		@Override
		public final void release() {
			// onGate and offGate are assigned together in update, so checking one tells whether
			// the indicator is bound.
			if (onGate == null) return;
			onGate.removeListener(this);
			offGate.removeListener(this);
			onGate = null;
			offGate = null;
		}
		public final void updateColor() {
			if (onGate.getValue()) {
				if (offGate.getValue()) color = colorHot;
				else color = colorWarn;
			} else {
				if (offGate.getValue()) color = colorPeak;
				else color = colorBase;
			}
		}
		@Override
		public final void dataChanged(
				final Object value, final Object source) {
			updateColor();
		}
	}
	/**
	 * Fills its bounds with the slot's value colour, then draws a frame in the slot's extra colour
	 * using the gap stored by layout; touchDown returns false for every touch.
	 */
	static class BarPainter extends Widget {
		private float gap;
		/**
		 * Used until updateColor chooses one of the indicator slots.
		 */
		protected Slot<Float> color = theme.toggleColors.first;
		public BarPainter(final Navigator screen) {
			super(screen);
		}
		@Override
		public final void layout() {this.gap = Dimens.gap;}
		@Override
		public void release() {}
		@Override
		public final void draw(
				final PoolBatch batch, final float delta) {
			batch.setPackedColor(color.value);
			batch.draw(font, left, top, width, height);
			batch.setPackedColor(color.extra);
			drawFrame(batch, left, top, width, height, gap);
		}
		@Override
		public final boolean touchDown(
				final float px, final float py, final int pointer) {
			return false;
		}
		@Override
		public final void touchUp(final float px, final float py, final int pointer) {}
		@Override
		public final void touchDragged(final float px, final float py) {}
	}
	/**
	 * Pairs each gate from getMuteStates with the state of the mute group at the same index in the
	 * process.
	 */
	public final static class PostBarGroup extends BarGroup {
		public PostBarGroup(final Navigator screen) {
			super(screen, "M");
		}
		@Override
		protected final Property<Boolean>[] gatesFor(final GroupData data) {
			return data.getMuteStates();
		}
		@Override
		protected final Property<Boolean> targetFor(
				final ProcessContext root, final int i) {
			return root.muteGroups[i].state;
		}
	}
	/**
	 * Pairs each gate from getDcaMuteStates with a NotBinding around mix.enabled of the channel at
	 * gateOffset + i in the process channel list.
	 */
	public final static class PreBarGroup extends BarGroup {
		private int gateOffset;
		public PreBarGroup(final Navigator screen) {
			super(screen, "D");
		}
		@Override
		public final void update(final Channel channel, final ProcessContext process) {
			// Must be stored before super.update, because targetFor is called from inside it and
			// reads gateOffset.
			gateOffset = process.layout.dcas.offset;
			super.update(channel, process);
		}
		@Override
		protected final Property<Boolean>[] gatesFor(final GroupData data) {
			return data.getDcaMuteStates();
		}
		@Override
		protected final Property<Boolean> targetFor(
				final ProcessContext root, final int i) {
			final Channel ch = root.channels[
			                          gateOffset + i];
			return new NotBinding(ch.mix.enabled);
		}
	}
	public final static class MeterPair extends WidgetContainer {
		PostBarGroup postBars;
		PreBarGroup preBars;
		public MeterPair(final Navigator screen) {
			super(screen);
			addChild(postBars = new PostBarGroup(stage));
			addChild(preBars = new PreBarGroup(stage));
		}
		public final void update(final Channel channel, final ProcessContext process) {
			// Enabled flags are captured before updating so a relayout happens only when one of
			// the groups turns on or off.
			final boolean ePre = preBars.enabled,
					ePost = postBars.enabled;
			preBars.update(channel, process);
			postBars.update(channel, process);
			if (
					(ePre != preBars.enabled) ||
					(ePost != postBars.enabled)
					) {
				layout();
			}
		}
		@Override
		public final void layout() {
			// Only enabled groups are added, each with weight 1, the pre group before the post
			// group.
			final StackLayout l = new StackLayout(2);
			if (preBars.enabled) {
				l.addWeighted(preBars, 1);
			}
			if (postBars.enabled) {
				l.addWeighted(postBars, 1);
			}
			l.build().setBounds(left, top, width, height);
		}
	}
}
