package lorviDex.binding;

import lorviDex.info.InfoTable;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * A text setting stored under its key in a settings table (the default, or "", when absent);
 * every change is written back to the table.
 */
public final class TextBinding extends BaseProperty<String> {
	private final InfoTable table;

	public TextBinding(String key, InfoTable table) {
		this(key, table, "");
	}

	public TextBinding(String key, InfoTable table, String defaultValue) {
		super(null, key, table.getString(key, defaultValue), null);
		this.table = table;
	}

	@Override
	public void setValueFrom(String value, Object source, Property<String> property) {
		table.putString(key, value);
		super.setValueFrom(value, source, property);
	}
}
