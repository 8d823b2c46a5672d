package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.Property;
import lorviDex.settings3.SettingsAccess;
import lorviDex.value.BooleanValue;
import lorviDex.view.MenuNode;

/**
 * Switches one app setting: 0 the mixer, 1 fader flashing.
 */
public final class AppSettings extends ChannelControl
{
	public int setting;

	public AppSettings(PresenterSpec spec)
	{
		super("appCfg", spec);
	}

	private Property<Boolean> target()
	{
		final SettingsAccess settings = host.getNavigator().app.settings.appSettings;
		return setting == 1 ? settings.getFaderFlashEnabled() : settings.getMixerEnabled();
	}

	@Override
	public void attach()
	{
		final BooleanValue value = new BooleanValue(this);
		value.bind(target());
		valueAdapter = value;
		super.attach();
	}

	@Override
	public String getLabel()
	{
		return setting == 1 ? "Fader flash" : "Mixer";
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode list = MenuNode.create("Setting");
		list.key = "cfg";
		list.add(MenuNode.create("Mixer").withValue(0));
		list.add(MenuNode.create("Fader flash").withValue(1));
		return MenuNode.create().add(list);
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("cfg", setting);
	}

	@Override
	public void load(InfoTable globals)
	{
		setting = globals.get("cfg", 0);
	}
}
