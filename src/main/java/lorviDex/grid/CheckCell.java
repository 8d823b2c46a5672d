/*
 * Pairs a column header label with a check mark that shows whether the column is sorted and in
 * which direction. setState drives the mark, and layout boxes the label with the mark in a padded
 * cell sized from the label's text height.
 */
package lorviDex.grid;

import lorviDex.chooser.CheckMark;
import lorviDex.geom.PointF;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.Cell;
import lorviDex.layout2.PaddedLayout;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

public final class CheckCell extends WidgetContainer {

	private final CheckMark checkMark = new CheckMark(stage);
	private final TextLabel label;

	public CheckCell(Navigator stage, TextLabel label) {
		super(stage);
		this.label = label;
		addChild(label);
		addChild(checkMark);
		setState(false, false);
	}

	/**
	 * Only the selected column shows its mark, with mode 1 when descending is false and 0 when it
	 * is true; every other cell just disables its mark.
	 */
	public final void setState(boolean selected, boolean descending) {
		if (selected) {
			checkMark.setMode(!descending ? 1 : 0);
			checkMark.setEnabled(true);
		} else {
			checkMark.setEnabled(false);
		}
	}

	@Override
	public final void layout() {
		final BoxBuilder box = new BoxBuilder(0);
		box.content = label;
		final PointF textSize = label.measure();
		float labelWeight = 1 / 1.4f;
		final Cell checkCell = new Cell(labelWeight);
		checkCell.span = 2;
		// The mark's cell is at least 0.7 of the text height wide and as tall as this cell, e.g.
		// 14 wide for text 20 high.
		checkCell.setMinSize(textSize.y * 0.7f, height);
		checkCell.setContent(checkMark);
		final PaddedLayout padded = new PaddedLayout(checkCell.build()).setPadding(Dimens.unit * 3);
		padded.left = 0;

		box.add(padded.build());
		box.setBounds(left, top, width, height);
	}

}
