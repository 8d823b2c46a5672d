/*
 * Provides a property whose value never changes: every setter and listener method does nothing, so
 * no listener is ever registered or called. Instances are created only inside this class, and the
 * only one shown is ZERO.
 */
package lorviDex.property;

import lorviDex.options.Option;
import lorviDex.range.ParameterRange;
import lorviDex.table.Bindable;

/**
 * A Property with a fixed value that ignores all changes and listeners.
 */
public final class ConstantProperty<T> implements Property<T> {

	/**
	 * Shared zero float, usable anywhere a Property<Float> is expected but no real value exists.
	 */
	public static final Property<Float> ZERO = new ConstantProperty<Float>(0.0f);
	private final T value;

	private ConstantProperty(T value) {
		this.value = value;
	}

	@Override
	public final T getValue() {
		return value;
	}

	@Override
	public final void addListener(ChangeListener<T> con) {
	}

	@Override
	public final void bindTo(Bindable table) {
	}

	@Override
	public final void setValue(Object dat, Object source) {
	}

	@Override
	public final void setValueFrom(T dat, Object source, Property<T> con) {
	}

	@Override
	public final void removeListener(ChangeListener<T> con) {
	}

	@Override
	public final void notifyListeners(Object except) {
	}

	@Override
	public final void setValueNoEcho(T dat, Object source) {
	}

	@Override
	public final ParameterRange getConverter() {
		return null;
	}
	
	@Override
	public final Option[] getValidators() {
		return null;
	}

	@Override
	public final void clearListeners() {
	}

	@Override
	public final byte[] toBytes() {
		// Serializes to an empty array rather than null, unlike an unkeyed BaseProperty.
		return new byte[0];
	}

	@Override
	public final String getKey() {
		// No key, so a constant is never stored in a registry.
		return null;
	}

}
