/*
 * Abstract base for controls bound to a parameter of a channel, addressed by a path string into
 * the Source tree. setPath resolves the path to a Binding, retrying with PathMapper's form, and
 * takes a display name from the menu. Subclasses pick the channel in update(). That calls
 * setChannel, which detaches the old binding, attaches the new one and chooses a value adapter
 * from the runtime type of the property. With sofEnabled set, attach listens to the script
 * engine's SoF index, and each index change rebuilds the adapter. A nested listener on the
 * channel's name parameter marks the text dirty once "[chname]" has been formatted.
 */
package lorviDex.channel;

import lorviDex.control.Binding;
import lorviDex.control.PathMapper;
import lorviDex.process.ProcessContext;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.channel2.Channel;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import lorviDex.tree.Source;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.script.ScriptEngine;
import lorviDex.info.InfoTable;
import lorviDex.value.BooleanValue;
import lorviDex.value.FloatValue;
import lorviDex.value.NullValue;
import lorviDex.value.StringValue;
import lorviDex.view.MenuNode;

public abstract class ChannelBase extends ChannelControl implements Binding.Listener, ChangeListener
{
	/**
	 * Saved as "source". Subclasses give it meaning; FixedChannel uses it as an index into the
	 * context's channels.
	 */
	public int sourceIndex;
	public boolean sofEnabled;
	/**
	 * Package-private so that ChannelListener.unregister can read the current channel.
	 */
	Channel channel;
	
	/** Helper listener to handle marking the caller as Dirty when the channel property changes */
	final ChannelListener listener = new ChannelListener();
	
	protected final Source tree;

	private String path = "";
	private Binding binding;
	private ParameterRange config;
	/**
	 * Display name found through the menu. It is null when the path or its binding cannot be
	 * resolved.
	 */
	private String resolvedPath;
	
	// Follow-SoF index property, only set while sofEnabled
	private Property<Integer> indexValue;
	
	// Cached label for display
	private String cachedLabel;
	
	public ChannelBase(String key, PresenterSpec spec, Source tree)
	{
		super(key, spec);
		this.tree = tree;
	}
	
	@Override
	public void dataChanged(Object value, Object source)
	{
		onValueChanged();
	}
	
	/**
	 * Builds the menu tree recursively and joins group names into link paths. Path "mix" with
	 * group "fader" gives "mix.fader", and path "ch*3*" with group "eq" gives "ch*3*eq". Unnamed
	 * groups keep the parent path.
	 */
	private static MenuNode buildMenu(Group g, String path)
	{
		if (g.name != null)
		{
			if (path == null)
			{
				path = g.name;
			}
			else
			{
				// Directly after a '*' the group name is appended as is - otherwise after a '.'
				if (path.endsWith("*"))
				{
					path = path +g.name;
				}
				else
				{
					path = path +"."+ g.name;
				}
			}
		}

		if (g.children.size() == 0)
		{
			// No children
			
			if (g.items.size() > 0)
			{
				// Populate the bottom level item
				final MenuNode itemMenu = MenuNode.create(g.label);
				itemMenu.key = "path";
				itemMenu.browse = true;

				for (ParamOption item: g.items)
				{
					// An item value follows a '*'. For example, path "ch" with item value 3 links
					// to "ch*3".
					final String p2 = path +"*"+ item.value;
					final MenuNode itemOption = MenuNode.create(item.label, String.valueOf(item.value));
					itemOption.link = p2;
					itemOption.type = g.count;
					itemMenu.add(itemOption);
				}

				return itemMenu;
			}

			if (g.leaf)
			{
				final MenuNode menu = MenuNode.create(g.label);
				menu.link = path;
				menu.type = g.count;
				return menu;
			}
		}
		else
		{
			// Some more items/groups to browse

			final MenuNode menu = MenuNode.create(g.label);
			menu.key = "path";
			menu.browse = true;
			
			if (g.items.size() > 0 && g.children.size() > 0)
			{
				// We need to make every sub group appended to every path of every item
				
				menu.perItem = true;
				
				for (ParamOption item: g.items)
				{
					final MenuNode itemMenu = MenuNode.create(item.label, String.valueOf(item.value));
					itemMenu.key = "path";
					itemMenu.browse = true;
					menu.add(itemMenu);
					
					// Append a '*' so the sub group names follow it directly
					final String p2 = path +"*"+ item.value +"*";
					
					for (Group g2: g.children)
					{
						final MenuNode submenu = buildMenu(g2, p2);
						if (submenu != null)
							itemMenu.children.add(submenu);
					}
				}
			}
			else
			{
				// No parameter options
				
				for (Group g2: g.children)
				{
					// In this branch only children with flagC are listed.
					if (g2.flagC)
					{
						final MenuNode submenu = buildMenu(g2, path);
						if (submenu != null)
							menu.add(submenu);
					}
				}
			}

			return menu;
		}

		// Reached by a childless group that has no items and is not a leaf; callers skip the null.
		return null;
	}

	/**
	 * Assigns a new channel to the binding
	 */
	protected final void setChannel(Channel channel)
	{
		// Remove the listener from the current channel
		listener.unregister();
		
		this.channel = channel;

		// Release any current binding to the channel
		releaseBinding();

		resetValue();

		if (binding != null && this.channel != null)
		{
			final ProcessContext context = host.getProcessContext();
			// The index is -1 unless SoF following supplies one.
			binding.attach(this.channel, context, currentIndex(), this);
		}
		
		refreshValueType();
		
		if (!isAttached())
		{
			markDirty(true, true);
		}
	}
	
	public final void setPath(String path)
	{
		this.path = path;
		
		if (path == null)
		{
			resolvedPath = null;
			return;
		}
		
		// The raw path is tried first; the mapped form is used only when the raw path finds no
		// binding.
		this.binding = tree.resolveName(path);

		if (binding == null)
		{
			// Try the mapped form of the path if not found
			path = PathMapper.toParamPath(path);
			
			this.binding = tree.resolveName(path);
			
			if (binding == null || path == null)
			{
				resolvedPath = null;
				return;
			}
		}

		// Find the setting's menu item, so that
		// we can resolve the last part of its name.
		for (MenuNode node: createMenu().find("path").children)
		{
			final String resolved = node.resolve(path);
			if (resolved != null)
			{
				this.resolvedPath = resolved;
				return;
			}
		}
		
		// This means the setting cannot be resolved!
		resolvedPath = null;
	}
	
	@Override
	public void attach()
	{
		if (binding == null)
		{
			// Without a binding the SoF listener is skipped, but the subclass still sets its
			// channel, which then gets the NullValue adapter.
			update();
			return;
		}
		
		if (sofEnabled)
		{
			final ScriptEngine scripts = host.getScriptEngine();
			this.indexValue = scripts.getSofIndex();
			this.indexValue.addListener(this);
		}
		
		update();
	}

	@Override
	public void release()
	{
		if (indexValue != null)
		{
			indexValue.removeListener(this);
			indexValue = null;
		}

		releaseBinding();
		resetValue();
		listener.unregister();
		channel = null;
	}
	
	@Override
	public final String formatText(String message)
	{
		String output = super.formatText(message);
		
		if (output.contains("[shortLabel]"))
			output = output.replace("[shortLabel]", displayName());

		final Channel ch = channel;
		if (output.contains("[chname]"))
		{
			if (ch != null)
			{
				// The name listener is added lazily, the first time "[chname]" is formatted with a
				// channel present; the flag prevents adding it twice.
				if (!listener.registered)
				{
					ch.config.nameParam.addListener(listener);
					listener.registered = true;
				}
				
				output = output.replace("[chname]", ch.toString());
			}
			else
				output = output.replace("[chname]", "");
		}
		
		final Binding binding = this.binding;
		return binding != null ? binding.mapName(output) : output;
	}
	
	@Override
	public final String getLabel()
	{
		return "CH "+ displayName();
	}

	/**
	 * Precedence: the binding's label, then the range label, then resolvedPath, then path. The
	 * cached fallback is not recomputed until load clears it.
	 */
	private String displayName()
	{
		final Binding binding = this.binding;
		if (binding != null)
		{
			final String indexedLabel = binding.label();
			if (indexedLabel != null)
			{
				return indexedLabel;
			}
		}
		
		ParameterRange range = getRange();
		if (range != null)
		{
			return range.getLabel();
		}
		
		if (cachedLabel == null)
		{
			cachedLabel = resolvedPath;
		}
		
		if (cachedLabel == null)
		{
			cachedLabel = path;
		}
		
		return cachedLabel;
	}

	private void refreshValueType()
	{
		if (binding == null || channel == null || !channel.active)
		{
			valueAdapter = NullValue.INSTANCE;
			return;
		}

		final ProcessContext context = host.getProcessContext();
		final int currentIndex = currentIndex();

		Property value = null;
		try
		{
			value = binding.get(context, channel, currentIndex);
		}
		catch (IndexOutOfBoundsException e)
		{
			// value remains null
		}

		if (value == null)
		{
			valueAdapter = NullValue.INSTANCE;
			setEnabled(false);
			markDirty(true, true);
			return;
		}
		
		final Object valueObject = value.getValue();
		
		if (valueObject instanceof Boolean)
		{
			valueAdapter = new BooleanValue(this);
		}
		else if (valueObject instanceof Float)
		{
			valueAdapter = new FloatValue(this);
		}
		else if (valueObject instanceof Integer)
		{
			// Integer properties are wrapped so that they can be driven as floats.
			value = new IntFloatConverter(value);
			valueAdapter = new FloatValue(this);
		}
		else if (valueObject instanceof String)
		{
			valueAdapter = new StringValue(this);
		}
		else
		{
			// For other types the released adapter is kept and the control stays disabled, as
			// resetValue left it.
			return;
		}
		
		valueAdapter.bind(value);
		setEnabled(true);
	}
	
	private void releaseBinding()
	{
		final Binding binding = this.binding;
		if (binding != null)
		{
			binding.detach();
		}
	}

	private void resetValue()
	{
		setEnabled(false);
		valueAdapter.release();
	}

	@Override
	public MenuNode createMenu()
	{
		// Build hierarchical menu
		final MenuNode props = buildMenu(tree.getRoot(), null);
		
		MenuNode contents = MenuNode.create();

		MenuNode list = MenuNode.create("Value");
		list.key = "path";
		list.browse = true;
		
		final MenuNode menu = contents.add(list.addAll(props.children));

		MenuNode follow = MenuNode.create("Follow SoF", "SoF");
		// "SoF" here matches the key that save and load use for sofEnabled.
		follow.type = 0;
		
		return menu.add(follow);
	}
	
	@Override
	public final void save(InfoTable globals)
	{
		globals.put("path", path);
		globals.put("source", sourceIndex);
		globals.put("SoF", sofEnabled);
	}
	
	@Override
	public final void load(InfoTable globals)
	{
		sourceIndex = globals.get("source", sourceIndex);
		sofEnabled = globals.get("SoF", sofEnabled);
		// The label is cleared so that displayName recomputes it for the loaded path.
		cachedLabel = null;
		setPath(globals.get("path", path));
	}
	
	protected int currentIndex()
	{
		if (!sofEnabled)
		{
			return -1;
		}
		
		final Property<Integer> indexValue = this.indexValue;
		// Returns -1 when SoF is off or before attach has fetched the index property.
		return indexValue != null ? indexValue.getValue().intValue() : -1;
	}
	
	/**
	 * Called when the followed SoF index changes
	 */
	public void onValueChanged()
	{
		if (!sofEnabled)
		{
			return;
		}
		
		resetValue();
		refreshValueType();

		if (!isAttached())
		{
			markDirty(true, true);
		}
	}
	
	@Override
	public final void notifyChanged()
	{
		resetValue();
		refreshValueType();
	}

	protected abstract void update();
	
	/**
	 * Marks only the text dirty when the channel's name changes, so that "[chname]" is
	 * reformatted.
	 */
	final class ChannelListener implements ChangeListener
	{
		boolean registered = false;
		
		final void unregister()
		{
			final Channel current = channel;
			if (current == null)
				return;
			
			// listener is the outer field, which is this same instance.
			current.config.nameParam.removeListener(listener);
			registered = false;
		}
		
		@Override
		public final void dataChanged(Object value, Object source)
		{
			markDirty(false, true);
		}
	}
}
