package lorviDex.channel;

import java.util.List;

import lorviDex.item.Item;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.script.ScriptEngine;
import lorviDex.tree.Source;

/**
 * Control bound to one parameter of the item at layerIndex of the current layer, counted from
 * where the layer is scrolled to. A mix level or mix switch parameter is taken in the item's mix.
 */
public final class CurrentLayer extends ChannelBase
{
	public int layerIndex;
	public boolean levelParam;
	private boolean switchParam;
	private Item item;
	private final ChangeListener<Integer> layerListener = (value, source) -> update();
	private ScriptEngine scripts;

	public CurrentLayer(PresenterSpec spec, Source tree)
	{
		super("currentLayer", spec, tree);
	}

	public void setSwitchParam(boolean switchParam)
	{
		this.switchParam = switchParam;
	}

	@Override
	public void attach()
	{
		scripts = host.getScriptEngine();
		scripts.getLayerPosition().addListener(layerListener);
		scripts.getLayerShift().addListener(layerListener);
		super.attach();
	}

	@Override
	public void release()
	{
		if (scripts != null)
		{
			scripts.getLayerPosition().removeListener(layerListener);
			scripts.getLayerShift().removeListener(layerListener);
			scripts = null;
		}
		super.release();
	}

	@Override
	public void update()
	{
		final ScriptEngine engine = host.getScriptEngine();
		final List<Item> items = engine.getLayout().getItems();
		final int index = layerIndex + engine.getLayerShift().getValue();
		item = index >= 0 && index < items.size() ? items.get(index) : null;
		setChannel(item != null ? item.source : null);
	}

	@Override
	protected int currentIndex()
	{
		if ((levelParam || switchParam) && item != null)
		{
			// -99 and below mean the item has no mix.
			final int level = item.getLevel();
			return level < 0 ? -1 : level;
		}
		return super.currentIndex();
	}
}
