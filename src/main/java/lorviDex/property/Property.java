package lorviDex.property;

import lorviDex.options.Option;
import lorviDex.range.ParameterRange;
import lorviDex.table.Bindable;

/**
 * references a value that can be synchronized across many sources and have listeners bound to it
 */
public interface Property<T> {
	/**
	 * Any changes to this data will be reported to the provided listener
	 */
	public void addListener(ChangeListener<T> con);

	/**
	 * Loads a value from the table; in BaseProperty listeners hear a null source and the registry
	 * is not called.
	 */
	void bindTo(Bindable table);

	/**
	 * Sets the value of this data
	 * @param source who sent this data
	 */
	void setValue(T dat, Object source);

	/**
	 * Sets the value and notifies listeners; the third argument goes to the registry, and null
	 * skips that step.
	 */
	void setValueFrom(T dat, Object source, Property<T> ignore);

	/**
	 * Stops reporting changes to the listener
	 */
	public void removeListener(ChangeListener<T> con);

	/**
	 * Reports the current value to every listener, passing except along as the change source.
	 */
	void notifyListeners(Object except);

	/**
	 * Sets the value and notifies listeners, but does not pass the change on to the registry.
	 */
	void setValueNoEcho(T dat, Object notify);

	T getValue();

	String getKey();

	ParameterRange getConverter();

	Option[] getValidators();

	void clearListeners();

	byte[] toBytes();
}
