package lorviDex.items;

import lorviDex.info.InfoTable;
import lorviDex.layerbank.LayerList;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.service.ServiceWorker;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.view.ViewNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a custom layout (a button, knob, label, channel page, ...): its settings, the
 * actions it works (one per layer of the item, the first one bound to property) and the widget
 * that shows it (view). Subclasses say what kind of item they are and which settings panel edits
 * them.
 */
public abstract class Item<V> implements LayerList {
	/**
	 * What the item shows: "[label]" and "[value]" are filled from the bound action.
	 */
	public String labelFormat = "[label]";
	public int alignment = 1;
	public V view;
	/**
	 * The action the item shows, or null while it has none.
	 */
	public final Property<ViewNode> property = BaseProperty.of(null);
	public float minValue = 0;
	public float maxValue = 1;
	public String subtitle = "";
	public int order;
	protected ServiceWorker session;
	private final List<ViewNode> actions = new ArrayList<>();
	private int margin;
	private int visibleSof;
	private int visibleOrientation;

	public void attach(ServiceWorker session) {
		this.session = session;
	}

	public void readSettings(InfoTable node) {
		labelFormat = node.getString("label", labelFormat);
		margin = node.getInt("margin", margin);
		visibleSof = node.getInt("vsc", visibleSof);
		visibleOrientation = node.getInt("vs", visibleOrientation);
		minValue = node.getFloat("minValue", minValue);
		maxValue = node.getFloat("maxValue", maxValue);
	}

	public InfoTable writeSettings() {
		final InfoTable node = new InfoTable();
		node.putString("label", labelFormat);
		node.putInt("margin", margin);
		node.putInt("vsc", visibleSof);
		node.putInt("vs", visibleOrientation);
		node.putFloat("minValue", minValue);
		node.putFloat("maxValue", maxValue);
		return node;
	}

	/**
	 * The settings as a table for the settings panel.
	 */
	public final InfoTable getAction() {
		return writeSettings();
	}

	/**
	 * Takes up the settings the panel edited.
	 */
	public final void setAction(InfoTable action) {
		readSettings(action);
		refreshValue(false);
	}

	/**
	 * The panel that edits this item's settings.
	 */
	public abstract SettingsPanelBase createView(Navigator navigator);

	/**
	 * Shows the bound action's value again; inside is true while the value is being dragged.
	 */
	public void refreshValue(boolean inside) {
	}

	/**
	 * Whether the item can be worked: it needs a session.
	 */
	public boolean isAvailable() {
		return session != null;
	}

	public final float getCurrentValue() {
		final ViewNode node = property.getValue();
		return node == null ? 0 : node.getValue();
	}

	public final List<ViewNode> getActions() {
		return actions;
	}

	public abstract String getTypeId();

	public abstract String getDisplayName();

	public String getCategory() {
		return "General";
	}

	/**
	 * The kind of action the item takes (see the action editor's filter); 0 for commands.
	 */
	public int getKind() {
		return 0;
	}

	/**
	 * The kinds of value (button 1, fader 2, ...) the item's actions may have.
	 */
	public abstract int[] getPortIndices();

	/**
	 * The most actions the item takes.
	 */
	public abstract int getSize();

	@Override
	public final int maxLayers() {
		return getSize();
	}

	@Override
	public final List<ViewNode> layers() {
		return actions;
	}

	@Override
	public final int indexOf(ViewNode layerView) {
		return actions.indexOf(layerView);
	}

	@Override
	public final void insert(ViewNode layerView, int index) {
		actions.add(Math.max(0, Math.min(index, actions.size())), layerView);
		property.setValue(actions.get(0), this);
	}

	@Override
	public final ViewNode layerAt(int index) {
		return actions.get(index);
	}
}
