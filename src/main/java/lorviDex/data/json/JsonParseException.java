package lorviDex.data.json;

/**
 * The text handed to {@link JsonReader} is not a well-formed table.
 */
public class JsonParseException extends Exception {
	public JsonParseException(String message) {
		super(message);
	}
}
