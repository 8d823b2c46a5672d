/*
 * Drives a TextReadout from a float property and a channel, optionally gated by a send's enable
 * output. When the send yields an output, the readout is bound only while that output is true and
 * released while it is false; otherwise the readout is bound at once. release detaches the
 * listener from any enable source.
 */
package lorviDex.mixer5;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.panel.TextReadout;
import lorviDex.screen.Navigator;
import lorviDex.channel4.Send;
import lorviDex.mixer3.KnobSettings;
import lorviDex.wrapping.WrapperWidget;

public final class ParameterControl extends WrapperWidget<TextReadout> implements ChangeListener
{
	public Property<Float>   valueSource;
	public Property<Boolean> enableSource;

	private Channel source;

	@Override
	public void dataChanged(Object data, Object source)
	{
		applyEnabled((Boolean) data);
	}

	public ParameterControl(Navigator screen)
	{
		super(screen, new TextReadout(screen));
	}

	public void setTheme(KnobSettings settings)
	{
		bars.setStyle(settings);
	}

	public void bind(Property<Float> valueProperty, Send send, Channel route, ProcessContext<?> context)
	{
		valueSource = valueProperty;
		source = route;
		if (send != null)
		{
			// No send, or a send that yields no output, falls through to an ungated refresh.
			enableSource = send.createOutput(context);
			if (enableSource != null)
			{
				enableSource.addListener(this);
				applyEnabled(enableSource.getValue());
				// applyEnabled has already bound the readout when the output is true, so the
				// refresh below is skipped.
				return;
			}
		}
		refresh();
	}

	@Override
	public void release()
	{
		super.release();
		if (enableSource != null)
		{
			enableSource.removeListener(this);
		}
	}

	private void applyEnabled(Boolean enabled)
	{
		if (enabled)
		{
			refresh();
			setEnabled(true);
			return;
		}
		// The base release is called directly, so the enable listener stays attached and a later
		// true can rebind the readout.
		super.release();
		setEnabled(false);
	}

	private void refresh()
	{
		bars.bindReadout(valueSource, source);
	}
}
