package lorviDex.items;

/**
 * A place of a custom layout page that holds one item; its name is the page's, under which the
 * page is registered as a layer bank.
 */
public final class ItemSlot {
	private final String name;
	private final Item<?> item;

	public ItemSlot(String name, Item<?> item) {
		this.name = name;
		this.item = item;
	}

	public String getName() {
		return name;
	}

	public Item<?> getItem() {
		return item;
	}
}
