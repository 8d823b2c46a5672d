package lorviDex.validation;

import lorviDex.options.Option;

/**
 * Accepts a decimal number.
 */
public class NumberValidator extends Option {
	@Override
	public boolean accepts(CharSequence text, char c) {
		return (c >= '0' && c <= '9') || c == '.' || c == '-' || c == '+';
	}

	@Override
	public boolean accepts(CharSequence text) {
		try {
			Float.parseFloat(text.toString().trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
