package lorviDex.helper;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ui.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks, among the registered strip panels, the one that shows the selected channel.
 */
public final class LayoutHelper implements ChangeListener<Integer> {
	private final Property<Integer> selection;
	private final List<Selectable> panels = new ArrayList<>();

	public LayoutHelper(final Property<Integer> selection) {
		this.selection = selection;
		selection.addListener(this);
	}

	public void register(final Selectable panel) {
		panels.add(panel);
	}

	/**
	 * Marks the panels again, for example after they were bound to other channels.
	 */
	public void update() {
		final Integer selected = selection.getValue();
		for (final Selectable panel : panels) {
			panel.setPressed(selected != null && panel.getIndex() == selected);
		}
	}

	@Override
	public void dataChanged(final Integer value, final Object source) {
		update();
	}

	public void onDetach() {
		selection.removeListener(this);
	}
}
