/*
 * Holds a mutable list of objects, initially sized for a single item.
 */
package lorviDex.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemHolder {
	public final List<Object> items = new ArrayList<>(1);
}
