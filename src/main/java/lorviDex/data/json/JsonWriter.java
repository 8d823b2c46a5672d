package lorviDex.data.json;

import lorviDex.info.InfoTable;
import lorviDex.info.InfoValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes an {@link InfoTable} as JSON text, the form of the {@code .dson}, {@code .devson} and
 * {@code .json} files. A key holding one value is written as that value, a key holding several as
 * an array; nested tables become objects.
 */
public final class JsonWriter {

	public String write(InfoTable table) {
		StringBuilder sb = new StringBuilder();
		writeTable(sb, table, 0);
		sb.append('\n');
		return sb.toString();
	}

	public void write(InfoTable table, OutputStream out) throws IOException {
		out.write(write(table).getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	public void write(InfoTable table, File file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file, false)) {
			write(table, out);
		}
	}

	private static void writeTable(StringBuilder sb, InfoTable table, int depth) {
		if (table.isEmpty()) {
			sb.append("{}");
			return;
		}
		sb.append('{');
		boolean first = true;
		for (String key : table.keys()) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			sb.append('\n');
			indent(sb, depth + 1);
			writeString(sb, key);
			sb.append(": ");
			InfoValue v = table.getValue(key);
			if (v.size() == 1 && !(v.get(0) instanceof InfoValue)) {
				writeValue(sb, v.get(0), depth + 1);
			} else {
				writeArray(sb, v, depth + 1);
			}
		}
		sb.append('\n');
		indent(sb, depth);
		sb.append('}');
	}

	private static void writeArray(StringBuilder sb, InfoValue v, int depth) {
		sb.append('[');
		for (int i = 0; i < v.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			writeValue(sb, v.get(i), depth);
		}
		sb.append(']');
	}

	private static void writeValue(StringBuilder sb, Object o, int depth) {
		if (o == null) {
			sb.append("null");
		} else if (o instanceof InfoTable) {
			writeTable(sb, (InfoTable) o, depth);
		} else if (o instanceof InfoValue) {
			writeArray(sb, (InfoValue) o, depth);
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else {
			writeString(sb, o.toString());
		}
	}

	private static void writeString(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '\b': sb.append("\\b"); break;
				case '\f': sb.append("\\f"); break;
				default:
					if (c < 0x20) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		sb.append('"');
	}

	private static void indent(StringBuilder sb, int depth) {
		for (int i = 0; i < depth; i++) {
			sb.append('\t');
		}
	}
}
