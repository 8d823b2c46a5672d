package lorviDex.options;

/**
 * An input rule for a text property: checks each typed character and, on commit, the whole text.
 */
public abstract class Option {
	/**
	 * @param text the text as it would read with c typed in
	 * @param c the character being typed
	 */
	public abstract boolean accepts(CharSequence text, char c);

	public boolean accepts(CharSequence text) {
		for (int i = 0; i < text.length(); i++) {
			if (!accepts(text, text.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
