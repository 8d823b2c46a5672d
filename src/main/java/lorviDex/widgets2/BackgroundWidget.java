/*
 * Stores one integer style for a background item. It writes the style to the settings table under
 * the key "style" and reads it back from there. Its settings view is a theme style panel that
 * offers the same preset map the button widget builds.
 */
package lorviDex.widgets2;

import lorviDex.info.InfoTable;
import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.settings4.ThemeStylePanel;

/**
 * A background widget with a selectable style.
 */
public final class BackgroundWidget extends Item<Object> {

	private int style;

	public BackgroundWidget() {
		style = 0;
	}

	@Override
	public void readSettings(final InfoTable node) {
		super.readSettings(node);
		style = node.getInt("style", style);
	}

	@Override
	public InfoTable writeSettings() {
		final InfoTable node = super.writeSettings();
		node.putInt("style", style);
		return node;
	}

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		// Uses the button presets, so if that shared static map is still empty, this call fills
		// it.
		return new ThemeStylePanel(navigator, ButtonWidget.getPresets());
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public String getTypeId() {
		return "bg";
	}

	@Override
	public String getDisplayName() {
		return "Background";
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
