/*
 * Computed property that resolves which change event a channel's pre-source integer selects and
 * keeps the converter on that event's value property in step with the event's flag. compute reuses
 * the previous result while the mode is unchanged; on a change it detaches from the old event's
 * flag, decodes the mode and attaches to the selected event when the mode names one.
 * startListening and stopListening subscribe to and unsubscribe from the mode property.
 */
package lorviDex.selector;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scale.ToggleRange;

public final class SelectableSource extends ComputedProperty {
	private final ProcessContext<?> host;
	private final Property<Integer>	source;
	private final FlagListener		listener;
	private int						lastMode;
	public SelectableSource(final ProcessContext<?> host, final Channel target) {
		listener	= new FlagListener();
		// -2 makes the first compute decode the mode unless the mode itself is -2.
		lastMode	= -2;
		this.host	= host;
		source		= target.config.preSource;
	}

	@Override
	public final ChangeEvent compute() {
		if (source == null) {
			return new ChangeEvent();
		}
		final int mode = source.getValue().intValue();

		if (mode == lastMode) {
			return (ChangeEvent) value;
		}
		detachListener();
		lastMode = mode;
		
		// upper byte selects the source type, lower byte the instance
		final int	typeID = (mode >> 8) & 0xFF, instanceID = mode & 0xFF;

		// For example 0x0103 selects sources[3], 0x0002 selects sources[50], and 0x0005 or any
		// other type yields an empty event.
		if (typeID == 1) {
			return attachParameter(
				host.sources[instanceID]
			);
		} else if (typeID == 0 && instanceID < 4) {
			return attachParameter(
				host.sources[48 + instanceID]
			);
		} else	return new ChangeEvent();
	}

	private ChangeEvent attachParameter(final ChangeEvent param) {
		value = param;
		final Property<Boolean> isStereo = param.getFlagProperty();
		
		isStereo.addListener(listener);
		// The converter is set from the current flag at once rather than waiting for the next flag
		// change.
		listener.setFlag(isStereo.getValue());
		return param;
	}

	@Override
	public final void startListening() {
		if (source != null) {
			source.addListener(this);
		}
	}
	@Override
	public final void stopListening() {
		detachListener();
		if (source != null) {
			source.removeListener(this);
		}
	}

	private void detachListener() {
		if (value == null) {
			return;
		}
		final Property<Boolean> isStereo = ((ChangeEvent) value).getFlagProperty();

		if (isStereo == null) {
			return;
		}
		isStereo.removeListener(listener);
	}

	final class FlagListener
	implements ChangeListener<Boolean> {
		@Override
		public final void dataChanged(final Boolean flag, final Object source) {
			setFlag(flag);
		}

		public final void setFlag(final Boolean flag) {
			final Property<?> property = resolve().getValueProperty();
			// This throws ClassCastException unless the converter is a ToggleRange.
			final ToggleRange converter = (ToggleRange) property.getConverter();

			converter.active = flag;
			property.notifyListeners(null);
		}
	}
}
