/*
 * Shows a channel's state as text and colour. applyState marks the control MUTE in the error
 * colour when the channel count is zero and ON otherwise, and does this only when the count
 * changes. update applies the count and then hands the channel's enabled property to the inherited
 * bind. The nested listener maps a boolean onto variant 0 or 3, and unbind detaches it from mute.
 */
package lorviDex.control2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel2.ChannelState;
import lorviDex.screen.Navigator;

/**
 * Shows whether a channel is muted ("MUTE") or on ("ON").
 */
public final class MuteControl extends BaseControl
{
	public       Property<Boolean> mute;
	public final Listener          listener = new Listener();

	/**
	 * Last channel count shown; -1 until the first update.
	 */
	private int lastValue = -1;

	public MuteControl(Navigator screen)
	{
		super(screen, "");
	}

	public void update(ChannelState input)
	{
		applyState(input);
		bind(input.getEnabledState());
	}

	@Override
	public void unbind()
	{
		super.unbind();
		if (mute != null)
		{
			mute.removeListener(listener);
			mute = null;
		}
	}

	public void applyState(ChannelState state)
	{
		int value = state.getChannelCount();

		// The colour and text calls are skipped while the count is unchanged; because lastValue
		// starts at -1, the first call applies unless the count itself is -1.
		if (lastValue != value)
		{
			if (value == 0)
			{
				setColor(theme.errorColors.first);
				highlighted = true;
				setText("MUTE");
			}
			else
			{
				setColor(theme.primaryFill);
				highlighted = false;
				setText("ON");
			}
			lastValue = value;
		}
	}

	public final class Listener implements ChangeListener
	{
		@Override
		public void dataChanged(Object data, Object source)
		{
			applyMute((Boolean) data);
		}

		public void applyMute(Boolean value)
		{
			int stateIndex = value ? 0 : 3;
			setVariant(stateIndex);
		}
	}
}
