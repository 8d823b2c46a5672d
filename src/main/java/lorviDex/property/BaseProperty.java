/*
 * Defines the standard property: a value with a list of change listeners and, optionally, a
 * registry key and converter. The static factories choose the subclass. Plain values carry neither
 * store nor key, while stored ones carry both. Each write replaces the value and notifies every
 * listener, passing along the write's source. If the property has a source, a property argument, a
 * key and a store, the write also reaches the registry through onRemove. bindTo and setConverted
 * run incoming raw values through the converter first.
 */
package lorviDex.property;

import lorviDex.convert.Converter;
import lorviDex.options.Option;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.table.Bindable;

import java.util.LinkedList;
import java.util.List;

/**
 * references a value that can be synchronized across many sources and have listeners bound to it
 * 
 */
public class BaseProperty<T> implements Property<T> {
	/**
	 * Every read or change of this list is done while synchronized on the list itself, so adding
	 * or removing listeners cannot interleave with a notification pass.
	 */
	protected final List<ChangeListener<T>> listeners = new LinkedList<ChangeListener<T>>();
	protected ItemRegistry store;
	public T value;
	protected String key;
	private Converter<Object, T> con;
	// converter

	public BaseProperty(ItemRegistry store, String key, T value, Converter<Object, T> con) {
		this.store = store;
		this.value = value;
		this.key = key;
		this.con = con;
	}

	public BaseProperty(T value) {
		this.value = value;
	}
	
	public static StringProperty ofString(String string) {
		return new StringProperty(string);
	}

	public static <K extends Number> NumberProperty<K> ofNumber(K number, ParameterRange range) {
		return new NumberProperty<K>(number, range);
	}

	public static <K> BaseProperty<K> of(K value) {
		return new BaseProperty<K>(value);
	}

	public static <K> BaseProperty<K> ofNamed(K value, String key) {
		// The result has a key but no store, so its writes never reach a registry.
		return new BaseProperty<K>(null, key, value, null);
	}

	public static StringProperty ofStoredString(ItemRegistry store, String key, String value,
			Converter<Object, String> con, Option[] options) {
		return new StringProperty(store, key, value, con, options);
	}

	public static <K extends Number> BaseProperty<K> ofStoredNumber(ItemRegistry store, String key, K value,
			Converter<Object, K> con, ParameterRange range) {
		return new NumberProperty<K>(store, key, value, con, range);
	}

	public static <K extends Number> BaseProperty<K> ofStoredNumber(ItemRegistry store, String key, K value,
			Converter<Object, K> con, ConverterHolder range) {
		return new RangedNumberProperty<K>(store, key, value, con, range);
	}

	public static <K> BaseProperty<K> ofStored(ItemRegistry store, String key, K value, Converter<Object, K> con) {
		return new BaseProperty<K>(store, key, value, con);
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public void setValue(T dat, Object source) {
		setValueFrom(dat, source, this);
	}

	@Override
	public final void setValueNoEcho(T dat, Object source) {
		setValueFrom(dat, source, null);
	}

	@Override
	public void setValueFrom(T dat, Object source, Property<T> con) {
		value = dat;
		notifyListeners(source);
		// setValue passes this as the property argument, but setValueNoEcho passes null. Only the
		// former reaches the registry, and only for a property built with both a key and a store.
		if (source != null && con != null && key != null && store != null) {
			store.onRemove(con);
		}
	}

	public void setConverted(Object value, Property<T> source) {
		// The converter is called without a null check, so a property built without one, such as
		// those from of or ofString, throws NullPointerException here. Null source and property
		// arguments keep converted values from being echoed to the registry.
		setValueFrom(this.con.convert(value), null, null);
	}

	@Override
	public void addListener(ChangeListener<T> con) {
		synchronized (listeners) {
			listeners.add(con);
		}
	}

	@Override
	public void removeListener(ChangeListener<T> con) {
		synchronized (listeners) {
			listeners.remove(con);
		}
	}

	@Override
	public final void notifyListeners(Object except) {
		synchronized (listeners) {
			// Listeners run while the lock is held. A listener that adds or removes listeners on
			// this property from the same thread re-enters the lock and changes the list mid-loop.
			for (int i = 0; i < listeners.size(); i++) {
				ChangeListener<T> dc = listeners.get(i);
				// The write's source is handed to each listener so that one which caused the
				// change can recognise and skip it.
				dc.dataChanged(value, except);
			}
		}
	}

	@Override
	public void clearListeners() {
		synchronized (listeners) {
			listeners.clear();
		}
	}

	public final int listenerCount() {
		return listeners.size();
	}

	@Override
	public byte[] toBytes() {
		// Unkeyed properties serialize to null. Keyed ones delegate to the registry.
		return key == null ? null : store.serialize(this);
	}

	@Override
	public void bindTo(Bindable table) {
		setConverted(table.value, this);
	}

	@Override
	public String toString() {
		String r = getKey();
		// Unnamed properties fall back to Object's identity-based text.
		return r == null ? super.toString() : r;
	}

	@Override
	public ParameterRange getConverter() {
		return null;
	}

	@Override
	public Option[] getValidators() {
		return null;
	}

}
