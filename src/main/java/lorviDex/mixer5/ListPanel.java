/*
 * Shows grouped string items as rows of slider cells inside one vertical scroller. Each cell is
 * added to the scroller in group order, so a cell's scroller index is its position in the
 * flattened list. A click reports the group and cell to `onItemClick`, which writes `selection`
 * and notifies the callback. A change of `selection` from elsewhere scrolls to the matching item,
 * or defers the scroll until the first layout if the panel has no width yet. `selection` must be
 * assigned before any click.
 */
package lorviDex.mixer5;

import lorviDex.data.ListModel;
import lorviDex.knob.SliderControl;
import lorviDex.layout2.Chain;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.ItemClickListener;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

public final class ListPanel extends WidgetContainer implements ChangeListener, ItemClickListener {
	private final ListModel data;
	private final ScrollerBase cellGroup = new VerticalScroller(stage);
	private final List<ListRow> rows = new ArrayList<>();
	private final Callback listener;
	
	public Property<String> selection;
	/**
	 * -1 means no scroll is waiting for layout.
	 */
	private int pendingIndex = -1;
	
	public ListPanel(Navigator cx, ListModel list, Callback listener) {
		super(cx);
		this.data = list;
		this.listener = listener;

		for (int i = 0; i < list.groups.size(); i ++) {
			ListModel.Group spec = list.groups.get(i);

			ListRow des = new ListRow(cx, spec, this);
			des.index = i;
			
			// Flattened order: with groups of 3 and 2 items, the first cell of the second group
			// has scroller index 3.
			for (SliderControl cell : des.cells) {
				cellGroup.addItem(cell);
			}
			
			rows.add(des);
		}

		addChild(cellGroup);
	}

	@Override
	public final void layout(){
		// Rows are stacked with a 5-unit gap. For example, a 40-high row with a unit of 4 puts the
		// next row 60 lower.
		float y = top;
		for (Widget row : rows) {
			row.setBounds(left, y, width, 1000);
			y += row.measure().y + (5 * Dimens.unit);
		}
		cellGroup.setBounds(left, top, width, height);
		// a selection made before the first layout is applied now
		if (pendingIndex != -1) {
			cellGroup.scrollToIndex(pendingIndex);
			pendingIndex = -1;
		}
	}

	@Override
	public final void onItemClick(int desIndex, int cellIndex) {
		String item = data.groups.get(desIndex).items.get(cellIndex);
		// Passing `this` as the source makes `selectValue` ignore the echo of this change.
		selection.setValue(item, this);
		// The callback receives only the cell index within the group, not the group.
		listener.onClick(cellIndex);
	}

	@Override
	public final void dataChanged(Object src, Object value) {
		// The first argument is the new value and the second is its source.
		selectValue((String)src, value);
	}
	
	public final void selectValue(String selectedValue, Object src) {
		if (src == this) return;
		if (selectedValue == null) return;
		
		// Counts items across all groups in the same order the cells were added to the scroller.
		// The first equal item wins, and no match leaves the scroll unchanged.
		int index = 0;
		for (int grpIndex = 0; grpIndex < data.groups.size(); grpIndex ++) {
			ListModel.Group spec = data.groups.get(grpIndex);
			
			for (int itemIndex = 0; itemIndex < spec.items.size(); itemIndex ++) {
				String item = spec.items.get(itemIndex);
				
				if (item != null && item.equals(selectedValue)) {
					// A zero width means no layout has happened yet, so the index is stored for
					// `layout` to apply.
					if (width > 0) {
						cellGroup.scrollToIndex(index);
					}
					else {
						pendingIndex = index;
					}
					return;
				}
				
				index ++;
			}
		}
	}
	
	static final class ListRow extends WidgetContainer implements Callback {
		private final ItemClickListener owner;
		private final SliderControl[] cells;
		int index;

		public ListRow(Navigator cx, ListModel.Group data, ItemClickListener owner) {
			super(cx);
			this.owner = owner;

			cells = new SliderControl[data.items.size()];
			for (int ci = 0; ci < cells.length; ci ++) {
				SliderControl cell = new SliderControl(cx, data.items.get(ci), "");
				cell.setActive(true);
				cell.getLabel().setEnabled(false);
				cell.index = ci;
				cell.clickListener = this;

				cells[ci] = cell;
				addChild(cell);
			}
		}

		@Override
		public final void onClick(int index) {
			// Adds this row's group index so the owner can find the item.
			owner.onItemClick(this.index, index);
		}
		
		@Override
		public final void setBounds(float x, float y, float w, float h){
			// Lays the cells out in a chain and records the chain's measured size in `viewport`.
			// `ListPanel.layout` then measures the row to place the next one.
			Chain chain = new Chain();
			for (SliderControl cell : cells) {
				chain.add(cell);
			}
			chain.setBounds(x, y, w, h);
			
			viewport.x = chain.measure().x;
			viewport.y = chain.measure().y;
		}
	}
}
