package lorviDex.setting;

import lorviDex.info.InfoTable;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * A boolean setting stored under its key in a settings table. It starts with the stored value, or
 * the default when the key is absent, and writes every change back to the table.
 */
public final class SettingBoolean extends BaseProperty<Boolean> {
	private final InfoTable table;

	public SettingBoolean(String key, InfoTable table, boolean defaultValue) {
		super(null, key, table.getBoolean(key, defaultValue), null);
		this.table = table;
	}

	@Override
	public void setValueFrom(Boolean value, Object source, Property<Boolean> property) {
		table.putBoolean(key, value);
		super.setValueFrom(value, source, property);
	}
}
