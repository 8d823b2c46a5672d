package lorviDex.table;

/**
 * One keyed value received from a device or a table; a registry looks the key up and binds the
 * value to the property it finds.
 */
public class Bindable {
	public String key;
	public Object value;
}
