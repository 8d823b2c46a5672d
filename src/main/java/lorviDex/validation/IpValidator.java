package lorviDex.validation;

import lorviDex.options.Option;

/**
 * Accepts an IPv4 address in dotted form, or an empty text.
 */
public class IpValidator extends Option {
	@Override
	public boolean accepts(CharSequence text, char c) {
		return (c >= '0' && c <= '9') || c == '.';
	}

	@Override
	public boolean accepts(CharSequence text) {
		return text.length() == 0 || isValid(text.toString());
	}

	public static boolean isValid(String text) {
		String[] parts = text.split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (String part : parts) {
			if (part.isEmpty() || part.length() > 3) {
				return false;
			}
			for (int i = 0; i < part.length(); i++) {
				if (part.charAt(i) < '0' || part.charAt(i) > '9') {
					return false;
				}
			}
			if (Integer.parseInt(part) > 255) {
				return false;
			}
		}
		return true;
	}
}
