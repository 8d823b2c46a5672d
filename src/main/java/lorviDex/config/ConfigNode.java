package lorviDex.config;

/**
 * Receives the fields of a console's text reply for one config node.
 */
public interface ConfigNode {
	/**
	 * @param index position of the field in the reply, starting at 1
	 * @param value the field's text
	 */
	void itemParsed(int index, String value);
}
