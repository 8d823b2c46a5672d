package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.ai.InterfaceInfo;
import lorviDex.ai.NetworkUtils;
import lorviDex.app.App;
import lorviDex.events.ChangeDispatcher;
import lorviDex.option.Option;
import lorviDex.panels.OptionList;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * The "Network" tab of the global settings, id 43: the network interface the search and the
 * connection use (the "nic" setting), or automatically the first usable one. The choice is saved
 * when the page is left.
 */
public final class InterfaceSettingsPage extends Activity2 implements ChangeListener {
	private final Property<Integer> selection = BaseProperty.of(0);
	private List<InterfaceInfo> interfaces = new ArrayList<>();
	private OptionList list;

	public InterfaceSettingsPage(App app) {
		super(app, 43);
	}

	@Override public final void onEnter() {
		navigator.toast("Setup");
		navigator.alert("Network");

		try {
			interfaces = NetworkUtils.listInterfaces();
		}
		catch (SocketException ex) {
			interfaces = new ArrayList<>();
		}
		// Option 0 leaves the choice to the app; option i is interface i - 1.
		Option<String>[] options = new Option[interfaces.size() + 1];
		options[0] = new Option<>("Automatic", "Automatic", 0);
		int selected = 0;
		for (int i = 0; i < interfaces.size(); i++) {
			InterfaceInfo info = interfaces.get(i);
			options[i + 1] = new Option<>(info.name, info.describe(), i + 1);
			if (info.name.equals(app.settings.networkInterface)) {
				selected = i + 1;
			}
		}
		selection.removeListener(this);
		selection.setValue(selected, this);
		selection.addListener(this);

		// The interfaces change between visits, so the list is made for each.
		list = new OptionList(navigator);
		list.setChoices(options);
		list.setSelection(selection);
		navigator.navigateTo(list);
	}

	@Override public final void dataChanged(Object value, Object source) {
		int index = (Integer) value;
		app.settings.networkInterface = index == 0 ? null : interfaces.get(index - 1).name;
	}

	@Override public final void onExit() {
		if (list != null) {
			list.release();
		}
		try {
			app.settings.save(app.storage.getResources());
		}
		catch (IOException ex) {
			ChangeDispatcher.dispatch("Could not save settings: " + ex.getMessage(), 0);
		}
	}
}
