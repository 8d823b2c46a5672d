package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.palette.LayerData;
import lorviDex.palette.Palette;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * A button that makes one layer the current one; it shows on while that layer is current.
 */
public final class SelectLayer extends ViewNode
{
	public int layer;
	private final ChangeListener<Integer> positionListener = (value, source) -> markDirty(true, false);
	private Property<Integer> position;

	public SelectLayer(PresenterSpec spec)
	{
		super("selectLayer", spec);
	}

	/**
	 * Takes a changed layer number into use.
	 */
	public void update()
	{
		markDirty(true, true);
	}

	@Override
	public void attach()
	{
		position = host.getScriptEngine().getLayerPosition();
		position.addListener(positionListener);
		super.attach();
	}

	@Override
	public void detach()
	{
		if (position != null)
		{
			position.removeListener(positionListener);
			position = null;
		}
		super.detach();
	}

	@Override
	public boolean press(boolean down)
	{
		if (!down)
			return false;
		host.getScriptEngine().getLayerPosition().setValue(layer, this);
		return true;
	}

	@Override
	public boolean isOn()
	{
		return host.getScriptEngine().getLayerPosition().getValue() == layer;
	}

	@Override
	public void toggle()
	{
		press(true);
	}

	@Override
	public String getLabel()
	{
		final LayerData data = host.getScriptEngine().getPalette().layerAt(layer);
		return data != null ? data.getName() : "Layer "+ (layer + 1);
	}

	@Override
	public String getValueText()
	{
		return isOn() ? "On" : "Off";
	}

	@Override
	public float getValue()
	{
		return isOn() ? 1 : 0;
	}

	@Override
	public void setValue(float value)
	{
		if (value >= 0.5f)
			press(true);
	}

	@Override
	public void adjust(int steps)
	{
	}

	@Override
	public void setIndex(int index)
	{
		layer = index;
		update();
	}

	@Override
	public MenuNode createMenu()
	{
		final Palette palette = host.getScriptEngine().getPalette();
		final MenuNode list = MenuNode.create("Layer");
		list.key = "layer";
		for (int i = 0; i < palette.size(); i++)
			list.add(MenuNode.create(palette.layerAt(i).getName()).withValue(i));
		return MenuNode.create().add(list);
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("layer", layer);
	}

	@Override
	public void load(InfoTable globals)
	{
		layer = globals.get("layer", 0);
	}
}
