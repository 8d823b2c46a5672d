/*
 * Describes a layer strip item in the Mixer category whose only own setting is an integer orient.
 * The value is written under "orient" after the base settings and read back with the current value
 * as fallback. Its settings view is the sends-list panel, also used by the sends and sidebar
 * widgets.
 */
package lorviDex.widgets2;

import lorviDex.analyzer.WaveformView;
import lorviDex.info.InfoTable;
import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.SendsListPanel;
import lorviDex.settings4.SettingsPanelBase;

/**
 * A vertical or horizontal strip of layer buttons.
 */
public final class LayerListWidget extends Item<WaveformView> {

	private int orient;

	public LayerListWidget() {
		orient = 0;
		// Uses an empty label format, as the sends-list and sidebar widgets do.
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
		return "layerBar";
	}

	@Override
	public String getDisplayName() {
		return "Layer list";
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
