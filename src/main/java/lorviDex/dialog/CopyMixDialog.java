/*
 * Dialog for choosing a source mix and a destination mix from the same option list. Each selector
 * writes into its own integer property. The Copy button routes to onClick, which only dispatches a
 * notice. The CopyCallback methods close any progress dialog, then either close the panel on
 * success or dispatch a notice on timeout or error.
 */
package lorviDex.dialog;

import lorviDex.clipboard.CopyCallback;
import lorviDex.process.ProcessContext;
import lorviDex.control2.Button;
import lorviDex.events.ChangeDispatcher;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.StackLayout;
import lorviDex.option.Option;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.panels.OptionList;
import lorviDex.label.TextLabel;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui3.BasePanel;
import lorviDex.ui3.LabelledSlider;

public final class CopyMixDialog extends BasePanel implements CopyCallback, Callback {
	private final TextLabel source = new TextLabel(stage, "Source"), destination = new TextLabel(stage, "Destination");
	/**
	 * Both start at 0, so the source and destination initially name the same mix.
	 */
	private final Property<Integer> sourceBus = BaseProperty.of(0), destBus = BaseProperty.of(0);
	private final Button copyButton = new Button(stage, "Copy", 1);
	private final OptionList sourceSelector, destSelector;
	private final ProcessContext<?> config;
	private LabelledSlider progress;

	public CopyMixDialog(Navigator parent, ProcessContext<?> config) {
		super(parent);
		setTitle2("Copy Mix");

		this.config = config;
		copyButton.clickListener = this;

		// Both lists share these options, so any mix can be picked as either source or
		// destination.
		Option<String>[] options = config.source.config.getMixOptions();

		this.sourceSelector = new OptionList(parent);
		this.destSelector = new OptionList(parent);

		sourceSelector.setChoices(options);
		destSelector.setChoices(options);

		sourceSelector.setSelection(sourceBus);
		destSelector.setSelection(destBus);

		addChild(destination);
		addChild(source);
		addChild(sourceSelector);
		addChild(destSelector);
		addChild(copyButton);
	}

	/**
	 * Builds a row of two equal-weight columns, each a title above its selector, with a gap of
	 * twice the spacing; the Copy button sits below the row.
	 */
	@Override public final void layoutContent(float left, float top, float w, float h) {
		BoxBuilder column = new BoxBuilder(Dimens.spacing);

		BoxBuilder sourceColumn = new BoxBuilder(0);
		sourceColumn.setTop(source);
		sourceColumn.content = sourceSelector;
		sourceColumn.build();

		BoxBuilder destColumn = new BoxBuilder(0);
		destColumn.setTop(destination);
		destColumn.content = destSelector;
		destColumn.build();

		StackLayout row = new StackLayout(1);
		row.gap = Dimens.spacing * 2.0f;
		row.addWeighted(sourceColumn, 1.0f);
		row.addWeighted(destColumn, 1.0f);
		row.build();

		column.content = row;
		column.setBottom(copyButton);
		column.build();
		column.setBounds(left, top, w, h);
	}

	@Override public final void onSuccess() {
		// progress may be null, so each callback checks it before closing.
		if (progress != null) {
			progress.close();
		}
		close();
	}

	@Override public final void onTimeout() {
		if (progress != null) {
			progress.close();
		}
		ChangeDispatcher.dispatch("Timeout while copying", 0);
	}

	@Override public final void onError(String cause) {
		if (progress != null) {
			progress.close();
		}
		ChangeDispatcher.dispatch("Error: " + cause, 0);
	}

	/**
	 * Ignores the choice id and only posts a notice through the dispatcher.
	 */
	@Override public final void onClick(int choice) {
		ChangeDispatcher.dispatch("Only available in pro version", 0);
	}

	@Override public final float measureHeight(float width) {
		// The height is 90% of the width, so a width of 500 gives 450.
		return width * 0.90f;
	}
}
