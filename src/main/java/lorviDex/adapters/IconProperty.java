package lorviDex.adapters;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.property.Property;

/**
 * Shows a channel's icon number as text. Text that is not a number sets icon 0.
 */
public class IconProperty extends ConvertingProperty<Integer, String> {
	public IconProperty(Property<Integer> icon) {
		super(icon);
	}

	@Override
	protected String toValue(Integer icon) {
		return icon == null ? "" : String.valueOf(icon);
	}

	@Override
	protected Integer toSource(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
