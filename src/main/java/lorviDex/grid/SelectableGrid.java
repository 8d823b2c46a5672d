/*
 * A GridTable whose data rows live in a vertical scroller below a fixed header, with the row lines
 * scrolling along with them. Highlight changes record selectedIndex, and with keepSelected the
 * scroller brings that row into view on each layout and highlight change.
 */
package lorviDex.grid;

import lorviDex.model2.RowFilter;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

public final class SelectableGrid<P> extends GridTable<P> {
	private final ScrollerBase container = new VerticalScroller(stage);

	public boolean keepSelected;

	private int selectedIndex = -1;

	public SelectableGrid(Navigator stage) {
		super(stage);
		// Fixed row height, so rows do not shrink to fit the grid.
		resetSizing();
		container.addItem(rowLines);
		addChild(container);
	}

	public final void selectMatching(RowFilter<P> filter) {
		for (int i = 0; i < items.size(); i++) {
			final P bean = items.get(i);
			if (filter.matches(bean)) {
				selectRow(i);
				return;
			}
		}
	}

	private void selectRow(int i) {
		container.scrollToItem(rows.get(i));
	}

	@Override
	public final void addRow(GridRow<?, P> row) {
		rows.add(row);
		container.addItem(row);
		// Layout runs only once the grid has a size.
		if (width > 0 && height > 0)
			layout();
	}

	@Override
	public final void removeRow(int index) {
		final Widget b = rows.get(index);
		b.release();
		rows.remove(index);
		// Keeps selectedIndex on the same row: removing row 2 while 4 is selected leaves 3, and
		// removing the selected row clears it.
		if (index == selectedIndex)
			selectedIndex = -1;
		else if (index < selectedIndex)
			selectedIndex--;
		container.removeItem(b);
		if (width > 0 && height > 0)
			layout();
	}

	@Override
	public final void layout() {
		super.layout();
		// The scroller starts below the header slot and leaves one padding at the bottom.
		final float y = rowHeight + Dimens.padding;
		container.setBounds(left, top + y, width, height - y - Dimens.padding);
		if (keepSelected && selectedIndex != -1) {
			selectRow(selectedIndex);
		}
	}

	@Override
	public final void draw(PoolBatch batch, float alpha) {
		// A disabled grid draws nothing; otherwise the parts are drawn one by one, with
		// headerLines last.
		if (!enabled)
			return;
		checkGroup.draw(batch, alpha);
		verticalLines.draw(batch, alpha);
		container.draw(batch, alpha);
		headerLines.draw(batch, alpha);
	}

	@Override
	protected final int findHighlight(int value) {
		selectedIndex = super.findHighlight(value);
		if (keepSelected && selectedIndex != -1) {
			selectRow(selectedIndex);
		}
		return selectedIndex;
	}
}
