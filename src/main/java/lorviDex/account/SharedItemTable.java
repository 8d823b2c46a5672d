/*
 * Wraps a selectable grid with Name, Owner and Updated columns that fills the container.
 * `setItems` builds a new row model on each call and installs the listener before the model.
 */
package lorviDex.account;

import lorviDex.grid.ColumnSpec;
import lorviDex.grid.GridTable;
import lorviDex.grid.RowListener;
import lorviDex.grid.SelectableGrid;
import lorviDex.model2.Row;
import lorviDex.model2.RowList;
import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.dranevik.protocols.web.backend.dto.SharedItemDto;

public final class SharedItemTable extends WidgetContainer {
	private final GridTable<Row<SharedItemDto>> table = new SelectableGrid<>(stage);

	public SharedItemTable(Navigator cx) {
		super(cx);
		// The column widths 0.4, 0.3 and 0.3 add up to the full width.
		table.setColumns(new ColumnSpec[]{new ColumnSpec("Name", true, 0.4f),
			new ColumnSpec("Owner", true, 0.3f),
			new ColumnSpec("Updated", true, 0.3f)
			});
		addChild(table);
	}

	public final void setItems(List<? extends SharedItemDto> items, RowListener<Row<SharedItemDto>> listener) {
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());

		int itemCount = items.size();
		RowList<SharedItemDto> model = new RowList<>();
		table.listener = listener;

		for (int i = 0; i < itemCount; i ++) {
			SharedItemDto item = items.get(i);
			// Each row keeps the DTO as its value, so row listeners can recover it. `owner` must
			// be non-null, and `updated` is read as milliseconds since the epoch.
			model.addRow(item,
				item.name,
				item.owner.name,
				fmt.format(new Date(item.updated)));
		}

		table.setSource(model);
	}

	@Override
	public final void layout(){
		table.setBounds(left, top, width, height);
	}
}
