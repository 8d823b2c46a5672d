/*
 * A sortable table widget: a header group of column labels, one GridRow per item, and line meshes
 * drawn over them. setColumns must run before rows are created, since new rows receive the column
 * specs, and setSource copies the source, creates rows and subscribes to changes. List events edit
 * items, resize the row list and re-sort, after which each row position is rebound to the item at
 * that index. Header taps arrive as onCellAction with rowIndex -1 and change the sort, while row
 * events go to listener with the item looked up in items.
 */
package lorviDex.grid;

import lorviDex.chooser.LineShape;
import lorviDex.grid2.SimpleTable;
import lorviDex.shape.ShapeBuilder;
import lorviDex.model2.ComparatorProvider;
import lorviDex.model2.Highlighter;
import lorviDex.model2.RowCollection;
import lorviDex.model2.RowFactory;
import lorviDex.observable.ListObserver;
import lorviDex.observable.ObservableList;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;
import lorviDex.util.Strings;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GridTable<P> extends WidgetContainer implements ChangeListener, ListObserver<P>, RowListener<P>, RowFactory<P>, ComparatorProvider<P> {

	@Retention(RetentionPolicy.SOURCE)
	public @interface SourceAnnotation {}

	/**
	 * Header row whose listener is this table, so header taps come back through onCellAction.
	 */
	protected SingleSelectGroup<?> checkGroup;
	protected List<GridRow<?, P>> rows = new ArrayList<>();
	/**
	 * Working copy of the source in display order; sorting reorders it, and updateRowData binds
	 * row i to items.get(i).
	 */
	List<P> items;
	protected float rowHeight;
	public RowListener<P> listener;
	public Property<Integer> highlightProperty;
	public Highlighter<P> highlighter;
	private RowCollection<P> source;
	private ColumnSpec[] columns;
	private boolean descending;
	/**
	 * heightMode 1 shares the height evenly among header and rows, while 0 keeps rowHeight fixed;
	 * sortColumn -1 means unsorted.
	 */
	private int heightMode = 1, sortColumn = -1;
	/**
	 * Both start as this table, so the built-in row and comparator are used until replaced.
	 */
	@SourceAnnotation public RowFactory<P> rowFactory = this;
	@SourceAnnotation public ComparatorProvider<P> comparatorSource = this;
	protected LineShape verticalLines, headerLines, rowLines;

	public GridTable(Navigator stage) {
		super(stage);
		verticalLines = new LineShape(stage, theme.lineStyle);
		rowLines = new LineShape(stage, theme.lineStyle);
		headerLines = new LineShape(stage, theme.lineStyle);
	}

	public final void setColumns(ColumnSpec... columns) {
		this.columns = columns;
		final SingleSelectGroup<Widget> group = new SingleSelectGroup<>(stage);
		group.columns = columns;
		for (final ColumnSpec c : columns) {
			final TextLabel l = new TextLabel(stage, c.title, 1, 2);
			if (c.checkable) {
				group.addChild(new CheckCell(stage, l));
			} else {
				group.addChild(l);
			}
		}
		group.listener = this;
		checkGroup = group;
		addChild(group);
	}

	public final void setSource(RowCollection<P> source) {
		this.source = source;
		refreshRows();
		source.addListener(this);
	}

	/**
	 * Rows are bound in source order here; no sort is applied until a later change or header tap.
	 */
	private void refreshRows() {
		items = new ArrayList<>(source);
		syncRowCount();
		for (int i = 0; i < source.size(); i++) {
			final P bean = source.get(i);
			Property<String>[] cellProps = source.getCells(bean);
			rows.get(i).bind(cellProps, source.get(i));
		}
	}

	private void syncRowCount() {
		final int currentRows = rows.size();
		final int expectedRows = items.size();
		// E.g. 5 rows and 3 items give -2, so the last row is removed twice; new rows take index
		// rows.size(), so each index matches its position.
		int change = expectedRows - currentRows;
		if (change < 0) {
			for (; change != 0; change++) {
				removeRow(rows.size() - 1);
			}
		} else if (change > 0) {
			for (int i = 0; i < change; i++) {
				final GridRow<?, P> r = rowFactory.createRow(stage, rows.size(), columns);
				r.listener = this;
				addRow(r);
			}
		}
	}

	@Override
	public GridRow<?, P> createRow(Navigator stage, int index, ColumnSpec[] columns) {
		// Default row: one empty label per column.
		final SimpleTable<P> r = new SimpleTable<>(stage, index);
		for (int i = 0; i < columns.length; i++) {
			r.addChild(new TextLabel(stage, "", 1, 0));
		}
		return r;
	}

	public final void resetSizing() {
		heightMode = 0;
		rowHeight = Dimens.rowHeight;
	}

	public final void setRowHeight(float rowHeight) {
		this.rowHeight = rowHeight;
	}

	public void addRow(final GridRow<?, P> row) {
		rows.add(row);
		addChild(row);
	}

	void removeRow(int index) {
		final Widget b = rows.get(index);
		b.release();
		rows.remove(index);
		children.remove(b);
	}

	@Override
	public final void release() {
		if (highlightProperty != null) {
			highlightProperty.removeListener(this);
		}
		checkGroup.release();
		for (final GridRow<?, P> r : rows) {
			r.release();
		}
		if (source != null) {
			source.removeListener(this);
			source.detach();
		}
	}

	@Override
	public void layout() {
		final ShapeBuilder headerLb = new ShapeBuilder(2), rowLb = new ShapeBuilder(rows.size()), verticalLb = new ShapeBuilder(columns.length + 1);
		final float padding = Dimens.padding;
		// Half of the larger of 1 and 0.6 padding, e.g. padding 10 gives 3.
		final float lineWidth = Math.max(1, Dimens.padding * 0.6f) * 0.5f;
		if (heightMode == 1) {
			final int count = rows.size() + 1;
			// The header counts as a row, with padding around each one: height 400, 3 rows and
			// padding 10 give count 4 and (400 - 50) / 4 = 87.5.
			rowHeight = (height - (count + 1) * padding) / count;
		}
		final float x = left + padding;
		final float w = width - padding * 2;
		final float rowH = rowHeight + padding;

		float y = top;
		headerLb.addLine(left, y, left + width, y, lineWidth);
		checkGroup.setBounds(x, y, w, rowH);
		y += rowH;
		headerLb.addLine(left, y, left + width, y, lineWidth);
		for (final GridRow<?, P> r : rows) {
			// Rows read columns in buildLayout, so this must come before setBounds.
			r.columns = columns;
			r.setBounds(x, y, w, rowH);
			y += rowH;
			rowLb.addLine(left, y, left + width, y, lineWidth);
		}
		final float bottom = y - top;

		// Vertical lines stop half a padding above the last row line but never pass the table's
		// bottom.
		y = Math.min(y - padding * 0.5f, top + height);

		final int lastColumn = checkGroup.children.size() - 1;
		verticalLb.addLine(left, top, left, y, lineWidth);
		// One separator after each header cell but the last; the outer edges are added separately.
		for (int i = 0; i < lastColumn; i++) {
			final Widget b = checkGroup.children.get(i);
			float nextX = b.left + b.width;
			verticalLb.addLine(nextX, top, nextX, y, lineWidth);
		}
		verticalLb.addLine(left + width, top, left + width, y, lineWidth);
		verticalLines.mesh = verticalLb.build(font);
		headerLines.mesh = headerLb.build(font);
		rowLines.mesh = rowLb.build(font);
		rowLines.setBounds(left, top, width, bottom);
	}

	@Override
	public void draw(PoolBatch batch, float alpha) {
		super.draw(batch, alpha);
		verticalLines.draw(batch, alpha);
		headerLines.draw(batch, alpha);
		rowLines.draw(batch, alpha);
	}

	@Override
	public final void onRowHover(int rowIndex, P bean) {
		if (rowIndex == -1)
			return;
		if (listener != null) {
			listener.onRowHover(rowIndex, items.get(rowIndex));
		}
	}

	@Override
	public final void onCellAction(int rowIndex, int index) {
		// A header tap sorts only checkable columns: a new column starts with descending true, a
		// repeated tap flips it, so tapping column 2 twice leaves descending false.
		if (rowIndex == -1) {
			if (!columns[index].checkable)
				return;
			if (sortColumn == index) {
				descending = !descending;
			} else {
				sortColumn = index;
				descending = true;
			}
			sortRows();
		} else {
			if (listener != null) {
				final P bean = items.get(rowIndex);
				listener.onCellAction(rowIndex, index);
			}
		}
	}

	@Override
	public final void onRowPress(int rowIndex, P bean) {
		if (rowIndex == -1)
			return;
		if (listener != null) {
			listener.onRowPress(rowIndex, items.get(rowIndex));
		}
	}

	@Override
	public void dataChanged(Object data, Object sender) {
		// Receives highlightProperty changes, whose data is read as an Integer.
		final Integer highlightValue = (Integer) data;
		onHighlightChanged(highlightValue);
	}

	public final void onHighlightChanged(Integer value) {
		findHighlight(value.intValue());
	}

	/**
	 * Sets each row's highlighted flag from highlighter and returns the last matching row, or -1;
	 * highlighter must be set before this runs.
	 */
	protected int findHighlight(int value) {
		int selected = -1;
		for (int i = 0; i < rows.size(); i++) {
			final P bean = items.get(i);
			final GridRow<?, P> row = rows.get(i);
			final boolean highlight = highlighter.highlight(bean, value);
			row.highlighted = highlight;
			if (highlight) {
				selected = i;
			}
		}
		return selected;
	}

	@Override
	public final void onAdded(P item, ObservableList<P> owner, int oldSize, int newSize) {
		items.add(item);
		syncRowCount();
		sortRows();
	}

	@Override
	public final void onReplaced(P oldItem, P newItem, ObservableList<P> owner, int oldSize, int newSize) {
		// indexOf matches by equals, so the first equal item is replaced.
		int index = items.indexOf(oldItem);
		items.set(index, newItem);
		sortRows();
	}

	@Override
	public final void onRemoved(P item, ObservableList<P> owner, int oldSize, int newSize) {
		final int index = items.indexOf(item);
		// Items the table does not hold are ignored.
		if (index == -1)
			return;
		items.remove(index);
		syncRowCount();
		sortRows();
	}

	private void sortRows() {
		if (sortColumn == -1) {
			updateRowData();
			return;
		}
		Comparator<P> comparator = comparatorSource.getComparator(sortColumn, descending);
		// The provider gets the same flag, and its comparator is reversed when descending is
		// false.
		if (!descending) {
			comparator = Collections.reverseOrder(comparator);
		}
		Collections.sort(items, comparator);
		updateRowData();
		checkGroup.setSingleSelection(sortColumn, descending);
	}

	@Override
	public Comparator<P> getComparator(int column, boolean descending) {
		return (a, b) -> compareRows(column, descending, a, b);
	}

	/**
	 * Compares the column's cell strings of both items, as given by source.getCells.
	 */
	private int compareRows(int column, boolean descending, Object a, Object b) {
		Property<String>[] av = source.getCells((P) a);
		Property<String>[] bv = source.getCells((P) b);
		return Strings.compareNullSafe(av[column].getValue(), bv[column].getValue(), descending);
	}

	/**
	 * Rebinds every row slot after a reorder; the highlight is recomputed because highlighted
	 * flags belong to row positions, not items.
	 */
	private void updateRowData() {
		for (int i = 0; i < items.size(); i++) {
			final GridRow<?, P> row = rows.get(i);
			row.release();
			P bean = items.get(i);
			Property<String>[] cellProps = source.getCells(bean);
			row.bind(cellProps, bean);
		}
		if (highlighter != null && highlightProperty != null && highlightProperty.getValue() != null) {
			findHighlight(highlightProperty.getValue());
		}
	}

}
