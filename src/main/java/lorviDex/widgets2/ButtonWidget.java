/*
 * Describes a button item that saves its style, behaviour and label visibility in the settings
 * table. Its control is enabled only while the bound node, if there is one, is active. A static
 * preset map supplies named fill and stroke pairs to both the button settings panel and the
 * background widget. The map is filled from the active theme on first access. A refresh runs the
 * base refresh and then re-evaluates availability to enable or disable the control.
 */
package lorviDex.widgets2;

import lorviDex.color.ColorUtils;
import lorviDex.info.InfoTable;
import lorviDex.control2.BaseControl;
import lorviDex.items.Item;
import lorviDex.tuple.NamedLink;
import lorviDex.tuple.Slot;
import lorviDex.screen.Navigator;
import lorviDex.view.ViewNode;
import lorviDex.theme.PaletteKeys;
import lorviDex.settings4.ButtonBehaviourPanel;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.theme.Theme;
import java.util.HashMap;
import java.util.Map;

/**
 * A button widget.
 */
public final class ButtonWidget extends Item<BaseControl> {

	// Presets.
	private static final Map<Integer, NamedLink<Float>> presets = new HashMap<>();

	private boolean showLabel;
	private int style;
	private int behave;

	/**
	 * Access presets.
	 * 
	 * @return Map of available styles by id.
	 */
	public static Map<Integer, NamedLink<Float>> getPresets() {
		// The map is filled lazily. Because of the emptiness check, the entries are built once
		// from whatever Theme.active holds at the first call, and later calls return the same
		// instance.
		final Map<Integer, NamedLink<Float>> styles = presets;
		if (styles.size() == 0) {
			styles.put(0, new NamedLink<>("Regular", Theme.active.regularButton.fill, Theme.active.regularButton.stroke));
			styles.put(1, new NamedLink<>("Red", Theme.active.redButton.fill, Theme.active.redButton.stroke));
			// Ids do not follow insertion order: Yellow is id 2 but is put after Blue and Green,
			// so lookups must go by key. Blue and Green take their first color from a packed RGB
			// value and their second from a palette color. They reuse the key and extra fields of
			// the regular button fill.
			styles.put(3, new NamedLink<>("Blue",
					new Slot<>(ColorUtils.packRgb(17, 41, 89), Theme.active.regularButton.fill.key,
							Theme.active.regularButton.fill.extra),
					new Slot<>(ColorUtils.fromColor(PaletteKeys.BLUE), Theme.active.regularButton.fill.key,
							Theme.active.regularButton.fill.extra)));
			styles.put(4, new NamedLink<>("Green",
					new Slot<>(ColorUtils.packRgb(27, 89, 17), Theme.active.regularButton.fill.key,
							Theme.active.regularButton.fill.extra),
					new Slot<>(ColorUtils.fromColor(PaletteKeys.GREEN), Theme.active.regularButton.fill.key,
							Theme.active.regularButton.fill.extra)));
			styles.put(2, new NamedLink<>("Yellow", Theme.active.yellowButton.fill, Theme.active.yellowButton.stroke));
			// Black second color shared by the remaining styles.
			final float black = ColorUtils.packRgb(0, 0, 0);
			// Magenta, Cyan and White pass black in the slot position where Blue and Green reuse
			// the regular fill's key.
			styles.put(5,
					new NamedLink<>(
							"Magenta", new Slot<>(ColorUtils.packRgb(91, 39, 86),
									black, Theme.active.regularButton.fill.extra),
							new Slot<>(ColorUtils.fromColor(PaletteKeys.MAGENTA),
									black, Theme.active.regularButton.fill.extra)));
			styles.put(6,
					new NamedLink<>(
							"Cyan", new Slot<>(ColorUtils.packRgb(23, 122, 109),
									black, Theme.active.regularButton.fill.extra),
							new Slot<>(ColorUtils.fromColor(PaletteKeys.CYAN),
									black, Theme.active.regularButton.fill.extra)));
			styles.put(7,
					new NamedLink<>(
							"White", new Slot<>(ColorUtils.packRgb(119, 119, 119),
									black, Theme.active.regularButton.fill.extra),
							new Slot<>(ColorUtils.fromColor(PaletteKeys.WHITE),
									black, Theme.active.regularButton.fill.extra)));
		}
		return styles;
	}

	public ButtonWidget() {
		this.showLabel = true;
		this.style = 0;
		this.behave = 0;
		// Sets the default label format, with a line break between the [label] and [value]
		// placeholders.
		labelFormat = "[label]\n[value]";
	}

	@Override
	public void readSettings(final InfoTable node) {
		// Base settings are read first. For each own key, the current field value is the fallback,
		// so a table without that key keeps the constructor default.
		super.readSettings(node);
		style = node.getInt("style", style);
		behave = node.getInt("behave", behave);
		showLabel = node.getBoolean("showLabel", showLabel);
	}

	@Override
	public InfoTable writeSettings() {
		final InfoTable node = super.writeSettings();
		node.putInt("style", style);
		node.putInt("behave", behave);
		node.putBoolean("showLabel", showLabel);
		return node;
	}

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		return new ButtonBehaviourPanel(navigator, getPresets());
	}

	@Override
	public void refreshValue(final boolean inside) {
		super.refreshValue(inside);

		// If there is no view, only the base refresh runs.
		if (view == null) return;
		view.setEnabled(isAvailable());
	}

	@Override
	public boolean isAvailable() {
		if (!super.isAvailable()) return false;
		final ViewNode node = property.getValue();
		// A button with no bound node stays available. A bound button also needs its node to be
		// active.
		return node == null || (node.isActive());
	}

	@Override
	public String getTypeId() {
		return "btn";
	}

	@Override
	public String getDisplayName() {
		return "Button";
	}

	@Override
	public String getCategory() {
		return "General";
	}

	@Override
	public int[] getPortIndices() {
		return new int[] { 1 };
	}

	@Override
	public int getSize() {
		return 3;
	}
}
