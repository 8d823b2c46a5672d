package lorviDex.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Names to pick from, in named groups, in the order they are shown.
 */
public class ListModel {
	public final List<Group> groups = new ArrayList<>();

	public static final class Group {
		public final String name;
		public final List<String> items = new ArrayList<>();

		public Group(final String name) {
			this.name = name;
		}
	}
}
