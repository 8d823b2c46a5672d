package lorviDex.mixer5;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.widgets.IconButton;
import lorviDex.screen.Navigator;

/**
 * Icon button that shows the icon named by a text property and hides itself while the text is empty.
 */
public final class TextControl extends IconButton implements ChangeListener
{
	private Property<String> textSource;
	private boolean          bound;

	@Override
	public void dataChanged(Object data, Object source)
	{
		showText((String) data);
	}

	public TextControl(Navigator screen)
	{
		super(screen, -1);
	}

	@Override
	public void setAlpha(float value)
	{
		// Alpha changes are ignored until setTextSource has been called, even if it was called
		// with null.
		if (!bound)
		{
			return;
		}

		super.setAlpha(value);
	}

	public void setTextSource(Property<String> source)
	{
		// The control is marked bound even for a null source, which hides it.
		bound = true;
		textSource = source;
		if (source == null)
		{
			setEnabled(false);
			return;
		}
		source.addListener(this);
		showText(textSource.getValue());
	}

	public boolean hasSource()
	{
		return textSource != null;
	}

	@Override
	public void release()
	{
		super.release();
		if (textSource == null)
		{
			return;
		}
		textSource.removeListener(this);
		textSource = null;
	}

	private void showText(String value)
	{
		// Null or empty text hides the button instead of setting an icon.
		if (value == null || value.isEmpty())
		{
			setEnabled(false);
			return;
		}

		setIcon(value);
		setEnabled(true);
	}
}
