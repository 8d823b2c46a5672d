package lorviDex.validation;

import lorviDex.options.Option;

/**
 * Rejects an empty text.
 */
public class RequiredValidator extends Option {
	@Override
	public boolean accepts(CharSequence text, char c) {
		return true;
	}

	@Override
	public boolean accepts(CharSequence text) {
		return text.toString().trim().length() > 0;
	}
}
