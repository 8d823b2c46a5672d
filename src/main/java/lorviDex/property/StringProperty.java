/*
 * String property that can carry an array of Option validators, returned from getValidators.
 */
package lorviDex.property;

import lorviDex.convert.Converter;
import lorviDex.options.Option;
import lorviDex.registry.ItemRegistry;

public final class StringProperty extends BaseProperty<String> {
	private final Option[] validators;

	protected StringProperty(String value) {
		super(value);
		// Unstored strings have no validators, so getValidators returns null.
		this.validators = null;
	}

	public StringProperty(ItemRegistry store, String key, String value, Converter<Object, String> con, Option[] optionSetOptional) {
		super(store, key, value, con);
		this.validators = optionSetOptional;
	}

	@Override
	public final Option[] getValidators() {
		return this.validators;
	}
	
}
