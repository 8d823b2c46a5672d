/*
 * Parameter entry keyed by a fixed id, with an optional label, bound properties, and links to a
 * channel, a formatter and a value range.
 */
package lorviDex.settings2;

import lorviDex.process.ChangeEvent;
import lorviDex.channel2.Channel;
import lorviDex.binding.Binding;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;

public class ParamItem
{
	@Binding(key = "name")
	public Property<String> name;
	@Binding(key = "mute")
	public Property<Boolean> mute;
	@Binding(key = "color")
	protected Property<Integer> color;
	public Channel binding;
	public ChangeEvent formatter;
	public PeakFloatValue valueRange;
	public final int id;
	public String label;

	/**
	 * label stays null with this constructor.
	 */
	public ParamItem(int id)
	{
		this.id = id;
	}

	public ParamItem(int id, String label)
	{
		this.id = id;
		this.label = label;
	}

	/**
	 * Prefers the item's own color property, then falls back to the color in the channel's config,
	 * and returns null when neither is set.
	 */
	public final Property<Integer> getColorSource()
	{
		if (color != null)
		{
			return color;
		}
		else if (binding != null)
		{
			return binding.config.color;
		}
		return null;
	}
}
