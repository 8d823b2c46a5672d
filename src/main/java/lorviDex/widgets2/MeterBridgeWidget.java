/*
 * Describes a meter bridge item in the Mixer category that has no settings of its own. It relies
 * on the base item for saving and refreshing, and its settings view is a level bar panel.
 */
package lorviDex.widgets2;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.LevelBarPanel;
import lorviDex.settings4.SettingsPanelBase;

/**
 * A meter bridge widget.
 */
public final class MeterBridgeWidget extends Item {

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		return new LevelBarPanel(navigator);
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public String getTypeId() {
		return "meterbar";
	}

	@Override
	public String getDisplayName() {
		return "Meter bridge";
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
