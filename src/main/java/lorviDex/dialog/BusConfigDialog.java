/*
 * Dialog that shows a channel's tapped sends as columns, each with a label, a bus selector and an
 * Apply button, and writes the chosen bus to the mixer on a pool thread. The constructor walks the
 * sends in steps of channelCount() and keeps one column for each group whose first send has a tap.
 * busSelectors, firstChannels and the three widget arrays stay index-aligned. A click reads that
 * column's selector, shows progress and runs a TimedAction built by the subclass. The task closes
 * the progress dialog on success, on timeout or on interruption.
 */
package lorviDex.dialog;

import lorviDex.services.Services;
import lorviDex.binding2.ValueProperty;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.channel4.TimedAction;
import lorviDex.control2.Button;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.property.Property;
import lorviDex.scroll.VerticalScroller;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.ui3.BasePanel;
import lorviDex.ui3.LabelledSlider;
import lorviDex.ui3.MessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public abstract class BusConfigDialog extends BasePanel {
	/**
	 * One selector for each kept send, indexed like the column arrays and the button ids.
	 */
	final List<Property<Integer>> busSelectors = new ArrayList<>();
	/**
	 * Send index of each column's first channel; setupBus passes it to address the group.
	 */
	private final List<Integer> firstChannels = new ArrayList<>();
	private final VerticalScroller layout = new VerticalScroller(stage);
	protected final ProcessContext<?> config;
	final Channel mixerState;

	private final TextLabel[] faders;
	private final ListSelector[] meters;
	private final Button[] buttons;
	LabelledSlider progress;

	public BusConfigDialog(Navigator parent, Channel mixerData, ProcessContext<?> config) {
		super(parent);
		this.config = config;
		this.mixerState = mixerData;

		setTitle2("Global " + mixerData.mix.settings.name + " config");

		int step = channelCount();
		List<Send> intermediates = new ArrayList<>();
		// With step 2 and 8 sends the loop checks sends 0, 2, 4 and 6; the integer division skips
		// a trailing send that doesn't fill a group.
		for (int i = 0, channelCount = mixerData.mix.sends.length / step; i < channelCount; i ++) {
			Send send = mixerData.mix.sends[i * step];
			if (send.tap != null) {
				intermediates.add(send);
				firstChannels.add(i * step);
				Property<Integer> property = new ValueProperty<>(send.tap);
				// Each selector starts at 0.
				property.setValue(0, this);
				busSelectors.add(property);
			}
		}

		faders = new TextLabel[intermediates.size()];
		meters = new ListSelector[faders.length];
		buttons = new Button[faders.length];

		for (int i = 0; i < faders.length; i++) {
			TextLabel panel = new TextLabel(parent, "");
			panel.bind(busLabel(intermediates.get(i)));
			layout.addItem(panel);
			faders[i] = panel;
		}

		for (int i = 0; i < meters.length; i++) {
			ListSelector list = new ListSelector(parent);
			list.bindValue(busSelectors.get(i));
			layout.addItem(list);
			meters[i] = list;
		}
		
		BusSetupListener callback = new BusSetupListener();
		for (int i = 0; i < buttons.length; i++) {
			Button button = new Button(parent, "Apply", i);
			button.clickListener = callback;
			layout.addItem(button);
			buttons[i] = button;
		}
		
		addChild(layout);
	}

	@Override public final void layoutContent(float left, float top, float width, float height) {
		BoxLayout columns = new ColumnLayout(0, Dimens.spacing);

		for (int i = 0; i < faders.length; i++) {
			StackLayout column = new StackLayout(1);
			column.addWeighted(faders[i], 1.0f);
			column.addWeighted(meters[i], 2.0f);
			column.addWeighted(buttons[i], 1.0f);

			columns.addChild(column.build());
		}

		// The column stack gets a fixed height of 9000, while the scroller itself takes the given
		// bounds.
		columns.build().setBounds(left, top, width, 9000.0f);
		layout.setBounds(left, top, width, height);
	}

	@Override public final float measureWidth(float parentWidth, float x) {
		return Dimens.cellWidth * 4.0f + Dimens.spacing * 2.0f;
	}

	@Override public final float measureHeight(float parentWidth) {
		return parentWidth * 0.85f;
	}

	protected abstract Property<String> busLabel(Send send);

	protected abstract TimedAction newBusTask();

	protected abstract int channelCount();

	final class BusSetupListener implements Callback {

		@Override public final void onClick(int channelIndex) {
			// The callback id is the column index, because each Apply button was created with its
			// loop index.
			int busIndex = busSelectors.get(channelIndex).getValue();

			progress = new LabelledSlider(stage);
			progress.setTitle2("Setting up bus...");
			progress.setLabel("Syncing data to mixer");
			progress.setEnabled(true);
			progress.show();

			// The bus and column are read on the click thread and passed in, so the pool task does
			// not read the selector again.
			Services.Executors.pool().submit(() -> setupBus(busIndex, channelIndex));
		}

		private void setupBus(int busIndex, int channelIndex) {
			// A fresh TimedAction is built from the subclass for every click.
			TimedAction timedTask = newBusTask();

			try {
				// Maps the column to the first channel of the send it was built from.
				timedTask.process(mixerState.mix, busIndex, firstChannels.get(channelIndex));
				progress.close();
			} catch (TimeoutException | InterruptedException e) {
				progress.close();
				MessageDialog.errorDialog(stage, "Could not setup bus", e.getMessage()).show();
			}
		}

	}
}
