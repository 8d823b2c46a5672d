package lorviDex.options;

/**
 * Allows the printable ASCII characters that console names can hold.
 */
public class TextOption extends Option {
	@Override
	public boolean accepts(CharSequence text, char c) {
		return c >= ' ' && c <= '~';
	}
}
