/*
 * One table row that lays its child widgets across the column weights, paints a selected or hover
 * background and turns taps into listener calls. A press records the child under the pointer and
 * the release records it again. The click handler's callbacks then report the row and, when both
 * indices match, the cell. GridTable sets columns and listener on the row before layout or input
 * reach it.
 */
package lorviDex.grid;

import lorviDex.touch.ClickHandler;
import lorviDex.layout2.Cell;
import lorviDex.layout2.LayoutNode;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.node.Child;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;

public class GridRow<T extends Widget, P> extends ActorGroup<T> implements Callback, IndexedTarget {

	/**
	 * Position reported to the listener; the header group uses -1.
	 */
	public int rowIndex;
	RowListener<?> listener;
	ColumnSpec[] columns;
	protected P value;
	protected final ClickHandler pressHandler = new ClickHandler(this, this, this);
	boolean highlighted = false;
	private int pressedIndex, releasedIndex;
	private boolean focused = false;

	public GridRow(Navigator stage, int rowIndex) {
		super(stage);
		this.rowIndex = rowIndex;
	}

	/**
	 * The base binding keeps only the item and does not read the cell properties.
	 */
	public void bind(Property<String>[] cells, P item) {
		value = item;
	}

	@Override
	public final void draw(final PoolBatch batch, float alpha) {
		if (highlighted) {
			batch.setPackedColor(theme.selectedFill);
			batch.draw(font, left, top, width, height);
		} else if (focused || pressHandler.pending) {
			batch.setPackedColor(theme.hoverFill);
			batch.draw(font, left, top, width, height);
		}
		for (final Widget b : children) {
			b.draw(batch, alpha);
		}
	}

	@Override
	public final void layout() {
		buildLayout().setBounds(left, top, width, height);
	}

	/**
	 * Child i takes the weight of columns[i], so columns must be set and hold at least as many
	 * specs as there are children.
	 */
	public LayoutNode buildLayout() {
		final float padding = Dimens.padding * 2;
		final StackLayout l = new StackLayout(1);
		final int count = children.size();
		for (int i = 0; i < count; i++) {
			final Widget b = children.get(i);
			final Child c = new PaddedLayout(b).setPadding(0).setHorizontalPadding(padding);
			l.addWeighted(c, columns[i].weight);
		}
		l.build();
		return l;
	}

	public final Child layoutChild() {
		return buildLayout();
	}

	@Override
	public final void cancelTouch() {
		pressHandler.reset();
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The row's own handler gets the press only when none of its children takes it.
		if (!super.touchDown(screenX, screenY, pointer, button))
			return trackTouchDown(screenX, screenY, pointer, button);
		else
			return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		if (!super.touchDragged(screenX, screenY, pointer))
			return trackTouchDragged(screenX, screenY, pointer);
		else
			return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Unlike press and drag, children see every release and the row's own handler still ends
		// its press.
		super.touchUp(screenX, screenY, pointer, button);
		return trackTouchUp(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchDown(float localX, float localY, int pointer) {
		// -1 when the press lands between children, which later stops the cell report.
		pressedIndex = indexAt(localX, localY);
		pressHandler.arm(pointer);
		return true;
	}

	@Override
	public final void touchDragged(float localX, float localY) {
		pressHandler.hitTest(localX, localY);
	}

	@Override
	public final void touchUp(float localX, float localY, int pointer) {
		releasedIndex = indexAt(localX, localY);
		pressHandler.release();
	}

	@Override
	public void onClick(int button) {
		// The hover callback runs on every click, before any cell report.
		if (listener != null) {
			((RowListener) listener).onRowHover(rowIndex, null);
			// Report the cell only when press and release hit the same one
			if (releasedIndex == pressedIndex && releasedIndex != -1) {
				((RowListener) listener).onCellAction(rowIndex, releasedIndex);
			}
		}
	}

	@Override
	public final void onChange(int button) {
		// Reported without an item; GridTable looks the item up by rowIndex.
		if (listener != null) {
			((RowListener) listener).onRowPress(rowIndex, null);
		}
	}

	/**
	 * Local coordinates are shifted by the row's left and top before hit-testing, e.g. local x 5
	 * in a row at left 20 tests x 25; the first child containing the point wins.
	 */
	private int indexAt(float x, float y) {
		final float offsetX = x + left;
		final float offsetY = y + top;
		for (int i = 0; i < children.size(); i++) {
			final Widget b = children.get(i);
			if (b.contains(offsetX, offsetY)) {
				return i;
			}
		}
		return -1;
	}

}
