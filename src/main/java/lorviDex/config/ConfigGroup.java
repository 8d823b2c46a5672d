package lorviDex.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A console config node (such as "/config/solo") whose text reply lists several values separated
 * by spaces; parse hands each of them to the node. Quoted fields may contain spaces.
 */
public final class ConfigGroup {
	public final String path;
	public final ConfigNode node;

	public ConfigGroup(String path, ConfigNode node) {
		this.path = path;
		this.node = node;
	}

	/**
	 * Splits the reply text into fields and passes them to the node in order, numbered from 1.
	 */
	public final void parse(String text) {
		List<String> fields = split(text);
		for (int i = 0; i < fields.size(); i++) {
			node.itemParsed(i + 1, fields.get(i));
		}
	}

	static List<String> split(String text) {
		List<String> ret = new ArrayList<>();
		int i = 0;
		int n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (c == ' ' || c == '\t') {
				i++;
			} else if (c == '"') {
				int end = text.indexOf('"', i + 1);
				if (end < 0) {
					end = n;
				}
				ret.add(text.substring(i + 1, end));
				i = end + 1;
			} else {
				int end = i;
				while (end < n && text.charAt(end) != ' ' && text.charAt(end) != '\t') {
					end++;
				}
				ret.add(text.substring(i, end));
				i = end;
			}
		}
		return ret;
	}

	/**
	 * "ON" (any case) and non-zero numbers are true; anything else is false.
	 */
	public static boolean parseBoolean(String value) {
		String v = value.trim();
		if (v.equalsIgnoreCase("ON") || v.equalsIgnoreCase("true")) {
			return true;
		}
		try {
			return Float.parseFloat(v) != 0f;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * A number with an optional sign; "-oo" stands for minus infinity.
	 */
	public static float parseFloat(String value) {
		String v = value.trim();
		if (v.equals("-oo")) {
			return Float.NEGATIVE_INFINITY;
		}
		if (v.startsWith("+")) {
			v = v.substring(1);
		}
		return Float.parseFloat(v);
	}

	public static int parseInt(String value) {
		String v = value.trim();
		if (v.startsWith("+")) {
			v = v.substring(1);
		}
		return Integer.parseInt(v);
	}
}
