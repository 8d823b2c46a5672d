package lorviDex.view;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a command's settings menu. A node with a key names the setting that its children
 * write; a node with a link value is a choice that writes that value to its parent's key. type is the
 * kind of value the choice leads to (-1 none), mode marks an entry chosen by itself.
 */
public final class MenuNode
{
	public final String label;
	public String key;
	public Object link;
	public int type = -1;
	public int mode;
	public boolean browse;
	public boolean perItem;
	public final List<MenuNode> children = new ArrayList<>();

	private MenuNode(String label, String key)
	{
		this.label = label;
		this.key = key;
	}

	public static MenuNode create()
	{
		return new MenuNode(null, null);
	}

	public static MenuNode create(String label)
	{
		return new MenuNode(label, null);
	}

	public static MenuNode create(String label, String key)
	{
		return new MenuNode(label, key);
	}

	public MenuNode withValue(Object value)
	{
		this.link = value;
		return this;
	}

	/**
	 * Adds a child and returns this node, so calls chain on the parent.
	 */
	public MenuNode add(MenuNode child)
	{
		children.add(child);
		return this;
	}

	public MenuNode addAll(List<MenuNode> nodes)
	{
		children.addAll(nodes);
		return this;
	}

	/**
	 * The first node, this one or below it, whose key is the given one; null if none.
	 */
	public MenuNode find(String key)
	{
		if (key.equals(this.key))
			return this;

		for (MenuNode child : children)
		{
			final MenuNode found = child.find(key);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * The label of the first node, this one or below it, whose value is the given one; null if none.
	 */
	public String resolve(Object value)
	{
		if (this.link != null && this.link.equals(value))
			return label;

		for (MenuNode child : children)
		{
			final String found = child.resolve(value);
			if (found != null)
				return found;
		}
		return null;
	}
}
