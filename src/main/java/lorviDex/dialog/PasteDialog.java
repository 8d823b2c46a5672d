/*
 * Confirmation dialog for a paste. It shows one toggle row per copy target, each bound to a bit of
 * the bus value, a section list whose gates mark the selected channels, and a Paste button. setBus
 * must be called before Paste is pressed, because it binds the rows and supplies the bus that the
 * button reads. On Paste the dialog closes and, if a listener is set, reports the selected channel
 * indices together with the bus value.
 */
package lorviDex.dialog;

import lorviDex.binding2.BitFlagProperty;
import lorviDex.clipboard.CopyTarget;
import lorviDex.process.ProcessContext;
import lorviDex.control2.BaseControl;
import lorviDex.control2.Button;
import lorviDex.mixer5.SectionList;
import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui3.BasePanel;

import java.util.ArrayList;
import java.util.List;

public final class PasteDialog extends BasePanel {
	private Property<Integer> bus;
	private final BaseProperty<Boolean>[] selected;
	private final CopyTarget[] targets;
	private final BaseControl[] channelRows;
	private final TextLabel label;
	private final SectionList levelDisplay;
	private final Button pasteButton;
	public PasteListener listener;

	public PasteDialog(Navigator parent, String message, CopyTarget[] targets, ProcessContext<?> config, int selectedIndex) {
		super(parent);
		this.pasteButton = new Button(stage, "Paste", 0);

		this.targets = targets;
		// One flag per channel in the context, with only selectedIndex set at first; with 8
		// channels and index 3, only flag 3 is true.
		this.selected = new BaseProperty[config.channels.length];
		for (int i = 0; i < selected.length; i++) {
			// An out-of-range selectedIndex leaves every flag false.
			selected[i] = BaseProperty.of(i == selectedIndex);
		}

		this.label = new TextLabel(parent, message, 1);
		addChild(label);

		this.channelRows = new BaseControl[targets.length];
		for (int i = 0; i < channelRows.length; i++) {
			BaseControl view = new BaseControl(parent, targets[i].getName());
			addChild(view);
			channelRows[i] = view;
		}

		this.levelDisplay = new SectionList(parent, config);
		levelDisplay.applyGates(selected);
		addChild(levelDisplay);

		// Closes first, then collects the flags in channel order, so the reported list is
		// ascending.
		pasteButton.clickListener = choice -> {
			close();

			if (listener != null) {
				List<Integer> list = new ArrayList<>();
				for (int i = 0; i < selected.length; i++)
					if (selected[i].getValue())
						list.add(i);

				listener.pasteConfirmed(list, bus.getValue());
			}
		};
		addChild(pasteButton);
	}

	public final void setBus(Property<Integer> value) {
		this.bus = value;

		// Each row toggles one bit of the shared bus value; a target with bit 2 uses mask 4.
		for (int i = 0; i < channelRows.length; i++)
			channelRows[i].bind(new BitFlagProperty(value, 1 << targets[i].getBit()));
	}

	public final void refresh() {
		for (BaseControl view : channelRows) {
			view.refresh();
		}
	}

	@Override public final void layoutContent(float left, float top, float width, float height) {
		// Rows are sized for six per line. Width 600, spacing 10, cellWidth 120: row width
		// min(120, 580 / 6) = 96.67, gap (600 - 580) / 5 = 4.
		// More rows are sized for all on the line.
		float padding = Dimens.titleHeight,
		backgroundStroke = Dimens.spacing,
		buttonWidth = Dimens.cellWidth * 2.0f,
		buttonHeight = Dimens.rowHeight,
		perLine = Math.max(6, channelRows.length),
		channelRowWidth = Math.min(Dimens.cellWidth, (width - backgroundStroke * 2.0f) / perLine),
		channelRowHeight = buttonHeight,
		buttonLeft = left + width * 0.5f - 0.5f * buttonWidth,
		gap = (width - channelRowWidth * perLine) / (perLine - 1.0f),
		labelHeight = padding,
		channelRowsY = top + labelHeight,
		targetListY = channelRowsY + channelRowHeight + backgroundStroke,
		targetListHeight = top + height - channelRowHeight - backgroundStroke - targetListY,
		paddedBottom = top + height - channelRowHeight - backgroundStroke;

		label.setBounds(left, top, width, labelHeight);

		// Rows are placed left to right, each step being the row width plus the gap.
		float x2 = left;
		// All rows sit on one line.
		for (BaseControl strip : channelRows) {
			strip.setBounds(x2, channelRowsY, channelRowWidth, channelRowHeight);
			x2 += channelRowWidth + gap;
		}

		// The section list fills the space between the rows and the button, less one more spacing.
		levelDisplay.setBounds(left, targetListY, width, targetListHeight - backgroundStroke);

		// Centres the button: with width 600 and cellWidth 120, buttonLeft is left + 300 - 120 =
		// left + 180.
		pasteButton.setBounds(buttonLeft, paddedBottom, buttonWidth, buttonHeight);
	}

	@Override public final float measureHeight(float width) {
		return width * 0.95f;
	}

	@Override public final float measureWidth(float width, float height) {
		return width * 0.95f;
	}

}
