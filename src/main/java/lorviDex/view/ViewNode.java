package lorviDex.view;

import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

/**
 * An assignable command: what a custom-layout item or a controller action works. It keeps its
 * settings in a table (the "key" entry names the command), offers a settings menu, and takes
 * presses, values and steps.
 */
public abstract class ViewNode
{
	/**
	 * The command's key, as listed in the command choices and saved under "key".
	 */
	public final String name;
	protected final PresenterSpec host;

	/**
	 * Whether this action is the active one of its controller.
	 */
	public final Property<Boolean> activeProperty = BaseProperty.of(true);
	public final Property<Boolean> inverted = BaseProperty.of(false);

	/**
	 * On/off mode of a button action: 0 any, 1 only on, 2 only off.
	 */
	private int mode;
	private boolean attached;
	private boolean enabled;
	private boolean valueDirty = true;
	private boolean labelDirty = true;

	public ViewNode(String name, PresenterSpec host)
	{
		this.name = name;
		this.host = host;
	}

	public final String getName()
	{
		return name;
	}

	public abstract void save(InfoTable globals);

	public abstract void load(InfoTable globals);

	public abstract MenuNode createMenu();

	public abstract String getLabel();

	public abstract String getValueText();

	/**
	 * The value as a position 0..1.
	 */
	public abstract float getValue();

	public abstract void setValue(float value);

	/**
	 * Steps the value up or down by the given number of steps.
	 */
	public abstract void adjust(int steps);

	public abstract void setIndex(int index);

	/**
	 * A button goes down (true) or up (false); returns whether it was handled.
	 */
	public abstract boolean press(boolean down);

	public abstract boolean isOn();

	public abstract void toggle();

	public void setOn(boolean on)
	{
		press(on);
	}

	/**
	 * The range of the value, or null where the command has none.
	 */
	public ParameterRange getRange()
	{
		return null;
	}

	public Object getTarget()
	{
		return null;
	}

	/**
	 * Starts following the console model.
	 */
	public void attach()
	{
		attached = true;
		markDirty(true, true);
	}

	public void detach()
	{
		attached = false;
	}

	/**
	 * Lets go of everything the command was bound to.
	 */
	public void release()
	{
		detach();
	}

	public final boolean isAttached()
	{
		return attached;
	}

	/**
	 * For commands that attach in their own way: marks whether they are attached now.
	 */
	protected final void setAttached(boolean attached)
	{
		this.attached = attached;
	}

	/**
	 * Takes edited settings into use.
	 */
	public void apply()
	{
		if (attached)
			detach();
		attach();
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final boolean isActive()
	{
		return activeProperty.getValue();
	}

	public final void setActive(boolean active)
	{
		activeProperty.setValue(active, this);
	}

	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int mode)
	{
		this.mode = mode;
	}

	/**
	 * Notes that the value or the label has to be shown again.
	 */
	public void markDirty(boolean value, boolean label)
	{
		valueDirty |= value;
		labelDirty |= label;
	}

	/**
	 * Whether the value or label changed since the last call; the call clears the marks.
	 */
	public final boolean takeDirty()
	{
		final boolean dirty = valueDirty || labelDirty;
		valueDirty = false;
		labelDirty = false;
		return dirty;
	}

	/**
	 * Fills "[label]" and "[value]" in a label format.
	 */
	public String formatText(String message)
	{
		return message.replace("[label]", getLabel()).replace("[value]", getValueText());
	}

	/**
	 * The whole command as a table: its key, the action flags and its own settings.
	 */
	public InfoTable toSettings()
	{
		final InfoTable data = new InfoTable();
		data.put("key", name);
		data.put("actActive", activeProperty.getValue());
		data.put("actInvert", inverted.getValue());
		data.put("actMode", mode);
		save(data);
		return data;
	}

	/**
	 * Reads what toSettings wrote.
	 */
	public final void fromSettings(InfoTable data)
	{
		activeProperty.setValue(data.get("actActive", true), this);
		inverted.setValue(data.get("actInvert", false), this);
		mode = data.get("actMode", 0);
		load(data);
	}
}
