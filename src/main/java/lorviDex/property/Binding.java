/*
 * Keeps two properties in step. The Forwarder listens on the source and copies its changes to the
 * target, and the Binding itself listens on the target and copies changes back to the source.
 * Every copy passes the binding as the write's source, and both listeners ignore writes from it,
 * which stops the two from echoing forever.
 */
package lorviDex.property;

public final class Binding<T> implements ChangeListener<T> {
	public boolean updating, paused, enabled = true;
	private boolean pushOnChange = true;
	boolean pushMode = true;
	public boolean nullIsFalse = false;
	private final Forwarder forwarder = new Forwarder();
	private final Property<T> source;
	final Property<T> target;

	// connects two properties

	public Binding(Property<T> source, Property<T> target) {
		this.source = source;
		this.target = target;
	}

	public final void configure(boolean pushOnChange, boolean pushMode){
		this.pushOnChange = pushOnChange;
		this.pushMode = pushMode;
	}
	
	public final void bind(boolean sync, boolean pushTarget) {
		source.addListener(forwarder);
		target.addListener(this);
		if (enabled) {
			if (sync) {
				// pushMode is swapped only for this initial push and then restored, so later
				// forwarded changes use the configured mode.
				boolean prior = pushMode; 
				pushMode = pushTarget;
				push();
				pushMode = prior;
			}
		}
	}

	public final void unbind() {
		source.removeListener(forwarder);
		target.removeListener(this);
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			T dat = source.getValue();
			// This compares references, so an equal but distinct object still triggers a push.
			if (target.getValue() != dat) {
				push();
			}
		}
	}

	private void push() {
		if (pushMode) {
			target.setValue(source.getValue(), this);

		} else {
			target.setValueNoEcho(source.getValue(), this);
		}
	}

	@Override
	public final void dataChanged(T data, Object source) {
		if (enabled && source != this) {
			if (paused) {
				return;
			}
			propagate(this.source, data, source, pushOnChange);
		}
	}
	
	/**
	 * Writes only when the reference differs. It uses setValue when push is set and the change has
	 * a non-null source, or when nullIsFalse is off. Every other case falls through to
	 * setValueNoEcho.
	 */
	final void propagate(Property<T> target, T data, Object source, boolean push) {
		if (target.getValue() != data) {
			if (source != null || !nullIsFalse) {
				if (push) {
					target.setValue(data, this);
					return;
				}
			}
			target.setValueNoEcho(data, this);
		}
	}

	final class Forwarder implements ChangeListener<T> {
		@Override
		public final void dataChanged(T data, Object source) {
			if (enabled && source != Binding.this) {
				if (updating)
					return;
				propagate(target, data, source, pushMode);
			}
		}
	}

}
