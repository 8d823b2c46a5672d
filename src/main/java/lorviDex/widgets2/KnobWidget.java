/*
 * Binds a knob control to the node held by its property. With no node, the knob shows an
 * unassigned zero value. Otherwise it takes the node's range, optionally narrowed by the item's
 * configured bounds. Availability requires an active node with a range, and the result sets the
 * knob's enabled state. refreshValue is final here and does not call the base refresh.
 */
package lorviDex.widgets2;

import lorviDex.items.Item;
import lorviDex.knob2.KnobBase;
import lorviDex.screen.Navigator;
import lorviDex.view.ViewNode;
import lorviDex.range.ClampedRange;
import lorviDex.range.ParameterRange;
import lorviDex.params.NamedRange;
import lorviDex.settings4.EmptyItemPanel;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.property.BaseProperty;

/**
 * A knob widget.
 */
public class KnobWidget extends Item<KnobBase> {

	public KnobWidget() {
		labelFormat = "[label]";
	}

	@Override
	public SettingsPanelBase createView(final Navigator navigator) {
		return new EmptyItemPanel(navigator);
	}

	@Override
	public int[] getPortIndices() {
		return new int[] { 2, 4 };
	}

	@Override
	public final void refreshValue(final boolean inside) {
		if (view == null) return;
		final KnobBase knob = view;
		final ViewNode node = property.getValue();
		if (node == null) {
			// Reset.
			knob.release();
			knob.bindParameter(BaseProperty.of(0.0f), new NamedRange("Unassigned"));
		} else {
			ParameterRange range = node.getRange();
			// With no range, the knob's range and value stay as they were. isAvailable then
			// reports false, so the knob is disabled below.
			if (range != null) {
				final float min = minValue, max = maxValue;
				// Only bounds other than the default 0..1 clamp the range. Reversed bounds are
				// swapped: min 0.8 and max 0.2 build ClampedRange(range, 0.2, 0.8).
				if (range != null && (min != 0 || max != 1)) {
					// Restrict the range to the configured bounds.
					range = min > max
							? new ClampedRange(range, max, min)
							: new ClampedRange(range, min, max);
				}
				knob.setRange(range);
				knob.setValue(getCurrentValue());
			}
		}
		knob.setEnabled(isAvailable());
	}

	@Override
	public final boolean isAvailable() {
		if (!super.isAvailable()) return false;
		final ViewNode node = property.getValue();
		return node == null || (node.isActive() && node.getRange() != null);
	}

	@Override
	public final int getKind() {
		return 1;
	}

	@Override
	public String getTypeId() {
		return "knb";
	}

	@Override
	public String getDisplayName() {
		return "Knob";
	}

	@Override
	public final String getCategory() {
		return "General";
	}

	@Override
	public int getSize() {
		return 2;
	}
}
