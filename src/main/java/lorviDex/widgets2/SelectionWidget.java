/*
 * Binds a list selector to the node held by its property. With no node, the selector shows a
 * single "Unassigned" entry bound to 0. Otherwise it asks the selector to refresh its options. The
 * enabled state follows isAvailable, which needs either no node or an active node with a range.
 */
package lorviDex.widgets2;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.view.ViewNode;
import lorviDex.selector2.ListSelector;
import lorviDex.settings4.ActionListPanel;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.property.BaseProperty;

/**
 * A selection widget.
 */
public final class SelectionWidget extends Item<ListSelector> {

	public SelectionWidget() {
		labelFormat = "[label]";
	}

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		return new ActionListPanel(navigator);
	}

	@Override
	public void refreshValue(final boolean inside) {
		// This override skips the base refresh. With no view, it does nothing at all.
		if (view == null) return;

		final ListSelector selector = view;
		final ViewNode node = property.getValue();
		if (node == null) {
			// Reset.
			selector.release();
			selector.bindValueWithLabels(BaseProperty.of(0), new String[] { "Unassigned" });
		} else {
			// Update options.
			selector.refreshOptions();
		}
		selector.setEnabled(isAvailable());
	}

	@Override
	public boolean isAvailable() {
		if (!super.isAvailable()) return false;
		final ViewNode node = property.getValue();
		return node == null || (node.isActive() && node.getRange() != null);
	}

	@Override
	public int getKind() {
		return 1;
	}

	@Override
	public String getTypeId() {
		return "spn";
	}

	@Override
	public String getDisplayName() {
		return "Selection";
	}

	@Override
	public String getCategory() {
		return "General";
	}

	@Override
	public int[] getPortIndices() {
		return new int[] { 4 };
	}

	@Override
	public int getSize() {
		return 2;
	}
}
