/*
 * Describes a sidebar item in the Mixer category whose only own setting is an integer orient. The
 * value is stored under "orient" after the base settings and read back with the current value as
 * fallback. Its settings view is the sends-list panel, as for the other mixer lists.
 */
package lorviDex.widgets2;

import lorviDex.analyzer.SendStrip;
import lorviDex.info.InfoTable;
import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.SendsListPanel;
import lorviDex.settings4.SettingsPanelBase;

/**
 * A sidebar widget.
 */
public final class SidebarWidget extends Item<SendStrip> {

	private int orient;

	/**
	 * orient starts at 0, and readSettings keeps that value when the table lacks the key.
	 */
	public SidebarWidget() {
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
		return "sofBar";
	}

	@Override
	public String getDisplayName() {
		return "Sidebar";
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
