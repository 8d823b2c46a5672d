/*
 * Describes a sends-on-fader list item in the Mixer category whose only own setting is an integer
 * orient. The value is written after the base settings and read back with the current value as
 * fallback. It shares the sends-list settings panel with the layer list and sidebar widgets.
 */
package lorviDex.widgets2;

import lorviDex.analyzer.ProbeList;
import lorviDex.info.InfoTable;
import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.SendsListPanel;
import lorviDex.settings4.SettingsPanelBase;

/**
 * A vertical or horizontal list of sends on fader.
 */
public final class SendsListWidget extends Item<ProbeList> {

	private int orient;

	public SendsListWidget() {
		orient = 0;
		labelFormat = "";
	}

	@Override
	public InfoTable writeSettings() {
		final InfoTable node = super.writeSettings();
		node.putInt("orient", orient);
		return node;
	}

	@Override
	public void readSettings(final InfoTable node) {
		super.readSettings(node);
		// If the key is absent, orient keeps 0 from the constructor.
		orient = node.getInt("orient", orient);
	}

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		return new SendsListPanel(navigator);
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public String getTypeId() {
		return "sofButtonList";
	}

	@Override
	public String getDisplayName() {
		return "Sends on fader list";
	}

	@Override
	public String getCategory() {
		return "Mixer";
	}

	@Override
	public int[] getPortIndices() {
		return new int[] { 0 };
	}

	@Override
	public int getSize() {
		return 0;
	}
}
