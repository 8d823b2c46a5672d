package lorviDex.process;

import lorviDex.binding.Binding;
import lorviDex.property.Property;

/**
 * A bundle of a channel's float value, its switch and an optional flag, handed out by computed
 * properties when the selected source changes. Any of them may be null.
 */
public class ChangeEvent {
	@Binding
	protected Property valueProperty;
	@Binding
	protected Property switchProperty;

	public ChangeEvent() {
	}

	public ChangeEvent(Property value, Property onOff) {
		this.valueProperty = value;
		this.switchProperty = onOff;
	}

	public Property getValueProperty() {
		return valueProperty;
	}

	public Property getSwitchProperty() {
		return switchProperty;
	}

	/**
	 * Subclasses that carry a third switch return it here.
	 */
	public Property<Boolean> getFlagProperty() {
		return null;
	}

	/**
	 * The switch's state as shown under its control: "On", "Off", or "" without a switch.
	 */
	public String getHeader() {
		return stateText(getSwitchProperty());
	}

	/**
	 * The flag's state as shown under its control, like getHeader.
	 */
	public String getPadText() {
		return stateText(getFlagProperty());
	}

	private static String stateText(Property<?> property) {
		if (property == null || property.getValue() == null) {
			return "";
		}
		Object value = property.getValue();
		if (value instanceof Boolean) {
			return (Boolean) value ? "On" : "Off";
		}
		return String.valueOf(value);
	}
}
