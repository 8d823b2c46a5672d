/*
 * Reuses the knob widget's binding, range clamping and availability, which are final there. It
 * adds an integer orient that is saved under "orient" on top of the knob's settings. It also has
 * its own oriented settings panel.
 */
package lorviDex.widgets2;

import lorviDex.info.InfoTable;
import lorviDex.screen.Navigator;
import lorviDex.settings4.OrientedValueRangePanel;
import lorviDex.settings4.SettingsPanelBase;

/**
 * A slider widget.
 */
public final class SliderWidget extends KnobWidget {

	private int orient;

	public SliderWidget() {
		super();
		// orient defaults to 2 here, while the list widgets start it at 0.
		this.orient = 2;
		labelFormat = "[label]";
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
		return new OrientedValueRangePanel(navigator);
	}

	@Override
	public int[] getPortIndices() {
		return new int[] { 2, 4 };
	}

	@Override
	public String getTypeId() {
		return "slider";
	}

	@Override
	public String getDisplayName() {
		return "Slider";
	}

	@Override
	public int getSize() {
		return 2;
	}
}
