package lorviDex.items;

import lorviDex.service.ServiceWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Where new custom-layout items are made: they are attached to this catalog's session.
 */
public final class ItemCatalog {
	public final ServiceWorker session;

	public ItemCatalog(ServiceWorker session) {
		this.session = session;
	}

	/**
	 * The items of one category, as the item picker lists them.
	 */
	public static final class ItemGroup {
		public final String name;
		public final List<Item<?>> items = new ArrayList<>();

		public ItemGroup(String name) {
			this.name = name;
		}
	}
}
