package lorviDex.fxview;

import lorviDex.bank.BankChannel;
import lorviDex.channel.ChannelSource;
import lorviDex.control2.BaseControl;
import lorviDex.effects.EffectRack;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;

/**
 * Shows which effect sits in one slot of an effect rack, under a title. A click goes to listener
 * with the slot's index.
 */
public final class EffectView extends BaseControl {
	public int slot;
	public Callback listener;
	private String title = "";
	private Property<ChannelSource> effect;
	private final ChangeListener effectListener = (value, source) -> showEffect((ChannelSource) value);

	public EffectView(final Navigator navigator) {
		super(navigator, "");
		toggleable = false;
	}

	/**
	 * Follows the effect property of the rack's slot. A null property disables the view.
	 */
	public void bindRack(final Property<ChannelSource> effect, final BankChannel channel,
	    final EffectRack<?> rack) {
		release();
		if (effect == null) {
			setEnabled(false);
			return;
		}
		this.effect = effect;
		effect.addListener(effectListener);
		showEffect(effect.getValue());
		setEnabled(true);
	}

	public void setTitle(final String title) {
		this.title = title;
		showEffect(effect != null ? effect.getValue() : null);
	}

	private void showEffect(final ChannelSource source) {
		setText(source == null ? title : title + "\n" + source.getName());
	}

	@Override
	public void onClick(final int pointer) {
		if (listener != null) {
			listener.onClick(slot);
		}
	}

	@Override
	public void release() {
		super.release();
		if (effect != null) {
			effect.removeListener(effectListener);
			effect = null;
		}
	}
}
