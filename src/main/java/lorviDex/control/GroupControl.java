package lorviDex.control;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.routing4.RoutingMatrix;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamItem;

/**
 * One input group of the routing source table: eight sources with the values (index << 3) + 1 to
 * (index << 3) + 8, named after the block of eight that the group's routing setting selects. The
 * setting's value is the block's position in BLOCKS. The names follow the setting and the set of
 * settings in use (the routing switch swaps it).
 */
public class GroupControl extends ParamGroup implements ChangeListener
{
	/**
	 * The blocks a routing setting can select, in the order of their values.
	 */
	static final RangeLabel[] BLOCKS = {
			new RangeLabel("Local", 0), new RangeLabel("Local", 8), new RangeLabel("Local", 16), new RangeLabel("Local", 24),
			new RangeLabel("AES A", 0), new RangeLabel("AES A", 8), new RangeLabel("AES A", 16), new RangeLabel("AES A", 24),
			new RangeLabel("AES A", 32), new RangeLabel("AES A", 40), new RangeLabel("AES B", 0), new RangeLabel("AES B", 8),
			new RangeLabel("AES B", 16), new RangeLabel("AES B", 24), new RangeLabel("AES B", 32), new RangeLabel("AES B", 40),
			new RangeLabel("Card", 0), new RangeLabel("Card", 8), new RangeLabel("Card", 16), new RangeLabel("Card", 24),
			new RangeLabel("Out", 0), new RangeLabel("Out", 8), new RangeLabel("P16", 0), new RangeLabel("P16", 8),
			new MonitorItem(), new RoutingMatrix.AuxInItem()};

	protected final RoutingMatrix owner;
	private final Property<Property<Integer>[]> blocks;
	private Property<Integer> block;

	public GroupControl(RoutingMatrix owner, String label, int index, Property<Property<Integer>[]> blocks)
	{
		super(label, index);
		this.owner = owner;
		this.blocks = blocks;
		for (int i = 0; i < 8; i++)
		{
			items.add(new ParamItem((index << 3) + 1 + i));
		}
		blocks.addListener(this);
		dataChanged(null, null);
	}

	/**
	 * The routing setting of this group among the settings in use.
	 */
	protected Property<Integer> selectBlock(Property<Integer>[] settings)
	{
		return settings[id];
	}

	/**
	 * The name of the source at a position of the block a setting value selects.
	 */
	protected String label(int value, int position)
	{
		if (value >= 0 && value < BLOCKS.length)
		{
			return BLOCKS[value].label(position);
		}
		return String.valueOf(position + 1);
	}

	@Override
	public final void dataChanged(Object value, Object source)
	{
		Property<Integer> current = selectBlock(blocks.getValue());
		if (current != block)
		{
			if (block != null)
			{
				block.removeListener(this);
			}
			block = current;
			block.addListener(this);
		}
		Integer selected = block.getValue();
		for (int i = 0; i < items.size(); i++)
		{
			items.get(i).label = label(selected == null ? -1 : selected, i);
		}
	}

	/**
	 * "Aux 1-6/Mon": six aux inputs, then the monitor pair.
	 */
	static final class MonitorItem extends RangeLabel
	{
		MonitorItem()
		{
			super("Aux", 0);
		}

		@Override
		public String toString()
		{
			return "Aux 1-6/Mon";
		}

		@Override
		public String label(int idx)
		{
			if (idx == 6)
			{
				return "Mon L";
			}
			if (idx == 7)
			{
				return "Mon R";
			}
			return super.label(idx);
		}
	}
}
