/*
 * Gives a page the SelectionState of the current bus and persists it: writeState saves the
 * selection's modified flag under "busProc" and its ids under "mixID", and readState builds a new
 * SelectionList and SelectionState from those keys.
 */
package lorviDex.connect;

import lorviDex.app.App;
import lorviDex.launcher.LauncherSettings;
import lorviDex.pages.Page;
import lorviDex.selection.SelectionList;
import lorviDex.selection.SelectionState;
import lorviDex.info.InfoTable;

/**
 * A screen that provides a context of the current bus.
 */
public abstract class BusScreen extends Page {
	protected SelectionState bus;

	public BusScreen(App host, int id, SelectionState bus, LauncherSettings settings) {
		super(host, id, settings);

		this.pageType = 1;
		this.bus = bus;
	}

	@Override
	public void readState(InfoTable info) {
		SelectionList mixList = new SelectionList();
		mixList.modified = info.get("busProc", false);

		Integer[] ids = info.get("mixID", new Integer[0], Integer.class);

		for (int id : ids) {
			mixList.add(id);
		}

		// Replaces the constructor's bus with the restored one.
		bus = new SelectionState(mixList);
	}

	@Override
	public void writeState(InfoTable info) {
		SelectionList audioMix = bus.selection;
		info.put("busProc", audioMix.modified);

		// Copied out one id at a time; readState reads the key back as Integer[] and adds the ids
		// back in order.
		int[] tmp = new int[audioMix.size()];

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = audioMix.get(i);
		}

		info.put("mixID", tmp);
	}
}
