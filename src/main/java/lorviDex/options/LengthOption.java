package lorviDex.options;

/**
 * Limits a text to maxLength characters.
 */
public class LengthOption extends Option {
	public final int maxLength;

	public LengthOption(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public boolean accepts(CharSequence text, char c) {
		return text.length() <= maxLength;
	}

	@Override
	public boolean accepts(CharSequence text) {
		return text.length() <= maxLength;
	}
}
