package lorviDex.scope;

import java.util.ArrayList;
import java.util.List;

/**
 * The toggles currently registered within one scope.
 */
public class Scope {
	protected final List<Toggleable> members = new ArrayList<>();

	public void add(Toggleable toggle) {
		if (!members.contains(toggle)) {
			members.add(toggle);
		}
	}

	public void remove(Toggleable toggle) {
		members.remove(toggle);
	}
}
