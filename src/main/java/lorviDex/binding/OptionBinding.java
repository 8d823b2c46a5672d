package lorviDex.binding;

import lorviDex.info.InfoTable;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * An int setting stored under its key in a settings table (0 when absent); every change is written
 * back to the table.
 */
public final class OptionBinding extends BaseProperty<Integer> {
	private final InfoTable table;

	public OptionBinding(String key, InfoTable table) {
		super(null, key, table.getInt(key, 0), null);
		this.table = table;
	}

	@Override
	public void setValueFrom(Integer value, Object source, Property<Integer> property) {
		table.putInt(key, value);
		super.setValueFrom(value, source, property);
	}
}
