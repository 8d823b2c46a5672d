/*
 * Wraps another property and forwards every call to it unchanged. getWithFallback is the
 * exception: it replaces a null or empty-string source value with a fixed fallback. createLink
 * builds a FallbackLink, a listenable view whose getValue always resolves the fallback. Writes
 * made to a link go to the wrapped source. The link subscribes to its owner only while it has
 * listeners of its own, and on each owner change it refreshes its cached value and notifies those
 * listeners.
 */
package lorviDex.property;

import lorviDex.options.Option;
import lorviDex.range.ParameterRange;
import lorviDex.table.Bindable;

public class FallbackProperty<T> implements FallbackAware<T> {
	static final class FallbackLink<T> extends BaseProperty<T> implements ChangeListener<T> {
		
		private final FallbackProperty<T> owner;

		FallbackLink(FallbackProperty<T> prop) {
			super(null);
			this.owner = prop;
			// Refreshes once at construction. There are no listeners yet and the key is null, so
			// this only fills the cached value.
			dataChanged(null, this);
		}

		@Override
		public final void setValue(T dat, Object source) {
			// Writes the link makes for itself go to BaseProperty. Writes from anyone else go to
			// the owner and then come back through dataChanged.
			if (source == this) {
				super.setValue(dat, source);
			} else {
				owner.setValue(dat, source);
			}
		}

		@Override
		public final T getValue() {
			return owner.getWithFallback();
		}

		@Override
		public final void addListener(ChangeListener<T> con) {
			// The first listener makes the link subscribe to its owner, and it refreshes right
			// away because owner changes may have been missed while it was unsubscribed.
			if (listeners.size() == 0) {
				owner.addListener(this);
				dataChanged(null, this);
			}
			super.addListener(con);
		}

		@Override
		public final void clearListeners() {
			super.clearListeners();
			// Once the last listener is gone, the link stops listening to its owner.
			if (listeners.size() == 0) {
				owner.removeListener(this);
			}
		}

		@Override
		public final void removeListener(ChangeListener<T> con) {
			super.removeListener(con);
			if (listeners.size() == 0) {
				owner.removeListener(this);
			}
		}

		@Override
		public final void dataChanged(T data, Object source) {
			// Ignores the value it receives and re-reads through getWithFallback, so a null or
			// empty source arrives as the fallback.
			setValue(owner.getWithFallback(), this);
		}
	}

	private Property<T> source;
	protected T fallback;
	/**
	 * The public constructor always passes false, so getValue on such instances returns the raw
	 * source value. Only links and getWithFallback apply the fallback.
	 */
	private final boolean useFallback;

	public FallbackProperty(Property<T> wrapable, T fallback) {
		this(wrapable, fallback, false);
	}

	private FallbackProperty(Property<T> wrapable, T fallback, boolean useFallback) {
		this.source = wrapable;
		this.fallback = fallback;
		this.useFallback = useFallback;
	}

	@Override
	public T getWithFallback() {
		T result = source.getValue();
		// Example: a source value of "" or null gives the fallback, while "a" is returned as is.
		// The empty-string test can only match String values.
		return (result == null || "".equals(result)) ? fallback : result;
	}

	public final T getFallback() {
		return fallback;
	}

	@Override
	public final Property<T> createLink() {
		return new FallbackLink<T>(this);
	}

	@Override
	public final String getKey() {
		return source.getKey();
	}

	@Override
	public final void setValue(T dat, Object source) {
		this.source.setValue(dat, source);
	}

	@Override
	public final void setValueNoEcho(T dat, Object source) {
		this.source.setValueNoEcho(dat, source);
	}

	@Override
	public final void setValueFrom(T dat, Object source, Property<T> con) {
		this.source.setValueFrom(dat, source, con);
	}

	@Override
	public final T getValue() {
		return useFallback ? getWithFallback() : source.getValue();
	}

	@Override
	public final ParameterRange getConverter() {
		return source.getConverter();
	}

	@Override
	public final Option[] getValidators(){
		return source.getValidators();
	}

	@Override
	public final void addListener(ChangeListener<T> con) {
		source.addListener(con);
	}

	@Override
	public final void removeListener(ChangeListener<T> con) {
		source.removeListener(con);
	}

	@Override
	public final void clearListeners() {
		source.clearListeners();
	}

	@Override
	public final void notifyListeners(Object except) {
		source.notifyListeners(except);
	}

	@Override
	public final byte[] toBytes() {
		return source.toBytes();
	}

	@Override
	public final void bindTo(Bindable table) {
		this.source.bindTo(table);
	}

}
