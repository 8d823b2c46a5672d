/*
 * Describes a mixer item that saves a visible channel count and a layer offset in the settings
 * table. Its settings view is a channel panel. The constructor and readSettings start both values
 * at the same defaults, -1 and 0.
 */
package lorviDex.widgets2;

import lorviDex.info.InfoTable;
import lorviDex.mixerpanel.EntryListView;
import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.ChannelPanel;
import lorviDex.settings4.SettingsPanelBase;

/**
 * A mixer widget.
 */
public final class MixerWidget extends Item<EntryListView> {

	private int layerOffset;
	private int visibleChannels;

	public MixerWidget() {
		this.layerOffset = 0;
		this.visibleChannels = -1;
		labelFormat = "";
		alignment = 0;
	}

	@Override
	public void readSettings(final InfoTable node) {
		super.readSettings(node);
		// Missing keys reset to fixed defaults rather than keeping the current fields. Reading a
		// table without these keys therefore undoes any earlier changes to them.
		visibleChannels = node.getInt("visibleChannels", -1);
		layerOffset = node.getInt("layerOffset", 0);
	}

	@Override
	public InfoTable writeSettings() {
		final InfoTable node = super.writeSettings();
		node.putInt("visibleChannels", visibleChannels);
		node.putInt("layerOffset", layerOffset);
		return node;
	}

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		return new ChannelPanel(navigator);
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public String getTypeId() {
		return "mixer";
	}

	@Override
	public String getDisplayName() {
		return "Mixer";
	}

	@Override
	public String getCategory() {
		return "Mixer";
	}

	@Override
	public int[] getPortIndices() {
		return new int[] { 1 };
	}

	@Override
	public int getSize() {
		return 0;
	}
}
