package lorviDex.render;

import lorviDex.effects.EffectRack;
import lorviDex.fxslot.EffectStrip;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.WidgetContainer;

/**
 * The FX rack of a console, one strip per slot side by side. A family's view factory that gives a
 * view of its own picks the strip its slots need.
 */
public class RenderView extends WidgetContainer {
	private EffectStrip[] strips = new EffectStrip[0];

	public RenderView(Navigator navigator) {
		super(navigator);
	}

	/**
	 * The strip of one slot.
	 */
	protected EffectStrip createStrip() {
		return new EffectStrip.EffectSlot(stage);
	}

	/**
	 * Makes and binds a strip for each slot of the context's rack. A strip hands a click to
	 * clickListener and a hold to target, each with its slot's index.
	 */
	public final void bind(ProcessContext<?> context, Callback clickListener, IndexedTarget target) {
		EffectRack<?> rack = context.effects;
		if (rack == null) {
			return;
		}
		strips = new EffectStrip[rack.slots.length];
		for (int i = 0; i < strips.length; i++) {
			strips[i] = createStrip();
			strips[i].bindSlot(rack.createChannel(i, context), context, clickListener, target);
			addChild(strips[i]);
		}
	}

	/**
	 * The strips share the width.
	 */
	@Override
	public final void layout() {
		float stripWidth = (width - Dimens.gap * (strips.length - 1)) / strips.length;
		for (int i = 0; i < strips.length; i++) {
			strips[i].setBounds(left + i * (stripWidth + Dimens.gap), top, stripWidth, height);
		}
	}

	@Override
	public final void release() {
		for (EffectStrip strip : strips) {
			strip.release();
		}
	}
}
