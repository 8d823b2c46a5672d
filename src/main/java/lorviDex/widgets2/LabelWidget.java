/*
 * Describes a text label item that saves two integers, tpos and textFormat, in the settings table.
 * The label is enabled only while its bound node, if there is one, is active. A refresh runs the
 * base refresh first and then sets the enabled state.
 */
package lorviDex.widgets2;

import lorviDex.info.InfoTable;
import lorviDex.items.Item;
import lorviDex.label.TextLabel;
import lorviDex.screen.Navigator;
import lorviDex.view.ViewNode;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.settings4.TextLayoutPanel;

/**
 * A text label.
 */
public final class LabelWidget extends Item<TextLabel> {

	private int tpos;
	private int textFormat;

	public LabelWidget() {
		labelFormat = "[label]: [value]";
		alignment = 0;
	}

	@Override
	public void readSettings(final InfoTable node) {
		super.readSettings(node);
		tpos = node.getInt("tpos", tpos);
		// If the key is missing, textFormat resets to 0. tpos instead keeps its current value.
		textFormat = node.getInt("textFormat", 0);
	}

	@Override
	public InfoTable writeSettings() {
		final InfoTable node = super.writeSettings();
		node.putInt("tpos", tpos);
		node.putInt("textFormat", textFormat);
		return node;
	}

	@Override
	public void refreshValue(final boolean inside) {
		super.refreshValue(inside);

		if (view == null) return;
		view.setEnabled(isAvailable());
	}

	@Override
	public boolean isAvailable() {
		if (!super.isAvailable()) return false;
		final ViewNode node = property.getValue();
		// No bound node counts as available. A bound node must be active, but unlike the knob, no
		// range is required.
		return node == null || (node.isActive());
	}

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		return new TextLayoutPanel(navigator);
	}

	@Override
	public int getKind() {
		return 1;
	}

	@Override
	public String getTypeId() {
		return "lbl";
	}

	@Override
	public String getDisplayName() {
		return "Label";
	}

	@Override
	public String getCategory() {
		return "General";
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
