package lorviDex.data.json;

import lorviDex.info.InfoTable;
import lorviDex.info.InfoValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the JSON text written by {@link JsonWriter} back into an {@link InfoTable}. Whole numbers
 * become ints (longs when they do not fit), other numbers floats (doubles when a float would lose
 * digits).
 */
public final class JsonReader {
	private String text;
	private int pos;

	/**
	 * A missing file throws FileNotFoundException, which callers take for "nothing saved yet".
	 */
	public static InfoTable read(File file) throws IOException, JsonParseException {
		try (InputStream in = new FileInputStream(file)) {
			return read(in);
		}
	}

	public static InfoTable read(InputStream in) throws IOException, JsonParseException {
		return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
	}

	public static InfoTable parse(String text) throws JsonParseException {
		JsonReader r = new JsonReader();
		r.text = text;
		r.pos = 0;
		r.skipSpace();
		// a byte order mark is skipped
		if (r.pos < text.length() && text.charAt(r.pos) == '\uFEFF') {
			r.pos++;
			r.skipSpace();
		}
		InfoTable t = r.readTable();
		r.skipSpace();
		if (r.pos != text.length()) {
			throw r.error("Unexpected text after the end");
		}
		return t;
	}

	private JsonParseException error(String msg) {
		return new JsonParseException(msg + " at offset " + pos);
	}

	private void skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private char peek() throws JsonParseException {
		if (pos >= text.length()) {
			throw error("Unexpected end");
		}
		return text.charAt(pos);
	}

	private void expect(char c) throws JsonParseException {
		skipSpace();
		if (peek() != c) {
			throw error("Expected '" + c + "'");
		}
		pos++;
	}

	private InfoTable readTable() throws JsonParseException {
		expect('{');
		InfoTable t = new InfoTable();
		skipSpace();
		if (peek() == '}') {
			pos++;
			return t;
		}
		while (true) {
			skipSpace();
			if (peek() != '"') {
				throw error("Expected a key");
			}
			String key = readString();
			expect(':');
			skipSpace();
			if (peek() == '[') {
				t.putValue(key, readArray());
			} else {
				t.putValue(key, new InfoValue(readValue()));
			}
			skipSpace();
			char c = peek();
			pos++;
			if (c == '}') {
				return t;
			}
			if (c != ',') {
				throw error("Expected ',' or '}'");
			}
		}
	}

	private InfoValue readArray() throws JsonParseException {
		expect('[');
		InfoValue v = new InfoValue();
		skipSpace();
		if (peek() == ']') {
			pos++;
			return v;
		}
		while (true) {
			skipSpace();
			v.add(readValue());
			skipSpace();
			char c = peek();
			pos++;
			if (c == ']') {
				return v;
			}
			if (c != ',') {
				throw error("Expected ',' or ']'");
			}
		}
	}

	private Object readValue() throws JsonParseException {
		skipSpace();
		char c = peek();
		if (c == '{') {
			return readTable();
		} else if (c == '[') {
			return readArray();
		} else if (c == '"') {
			return readString();
		} else if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		} else if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		} else if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		return readNumber();
	}

	private Object readNumber() throws JsonParseException {
		int start = pos;
		while (pos < text.length() && "+-0123456789.eEaNIfinity".indexOf(text.charAt(pos)) >= 0) {
			pos++;
		}
		String s = text.substring(start, pos);
		if (s.isEmpty()) {
			throw error("Unexpected character '" + text.charAt(pos) + "'");
		}
		try {
			if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0 && !s.endsWith("NaN") && !s.endsWith("Infinity")) {
				long l = Long.parseLong(s);
				if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
					return (int) l;
				}
				return l;
			}
			double d = Double.parseDouble(s);
			float f = (float) d;
			if (Double.isNaN(d) || Double.isInfinite(d) || Double.parseDouble(Float.toString(f)) == d) {
				return f;
			}
			return d;
		} catch (NumberFormatException e) {
			pos = start;
			throw error("Bad number '" + s + "'");
		}
	}

	private String readString() throws JsonParseException {
		expect('"');
		StringBuilder sb = new StringBuilder();
		while (true) {
			char c = peek();
			pos++;
			if (c == '"') {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			char e = peek();
			pos++;
			switch (e) {
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u':
					if (pos + 4 > text.length()) {
						throw error("Bad escape");
					}
					try {
						sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					} catch (NumberFormatException ex) {
						throw error("Bad escape");
					}
					pos += 4;
					break;
				default: sb.append(e);
			}
		}
	}
}
