package lorviDex.property;

/**
 * Listens for data changes. Typically registered to a Property.
 */
public interface ChangeListener<T> {
	/**
	 * @param source may be null
	 */
	void dataChanged(T data, Object source);
}
