package lorviDex.setting;

import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;

/**
 * A raw value kept under its key in a console registry, read and written as a whole number
 * through property.
 */
public final class IntegerSetting extends BindingFactory {
	public final Property<Integer> property;

	public IntegerSetting(ItemRegistry registry, String key) {
		super(registry, key, 0);
		this.property = intParam(null);
	}
}
