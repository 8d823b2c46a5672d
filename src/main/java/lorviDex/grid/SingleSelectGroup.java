/*
 * Header row, with rowIndex -1, that shows the sort mark on the chosen column only.
 */
package lorviDex.grid;

import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class SingleSelectGroup<T extends Widget> extends GridRow<T, Object> {

	public SingleSelectGroup(Navigator stage) {
		super(stage, -1);
	}

	public final void setSingleSelection(int index, boolean descending) {
		// i counts every child, so plain labels keep column indices aligned, and only CheckCells
		// change state.
		for (int i = 0; i < children.size(); i++) {
			Widget b = children.get(i);
			if (b instanceof CheckCell) {
				final CheckCell c = (CheckCell) b;
				c.setState(i == index, descending);
			}
		}
	}

}
