package lorviDex.binding;

import lorviDex.info.InfoTable;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * A float setting stored under its key in a settings table, with the given default; every change
 * is written back to the table.
 */
public final class RangeBinding extends BaseProperty<Float> {
	private final InfoTable table;

	public RangeBinding(String key, InfoTable table, float defaultValue) {
		super(null, key, table.getFloat(key, defaultValue), null);
		this.table = table;
	}

	@Override
	public void setValueFrom(Float value, Object source, Property<Float> property) {
		table.putFloat(key, value);
		super.setValueFrom(value, source, property);
	}
}
