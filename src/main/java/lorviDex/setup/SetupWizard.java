/*
 * Runs a four-page first-run setup in a fixed order: screen and layers, sends on fader, channel
 * strip, done. All pages share one SetupState held by the Wizard base, and the first two pages
 * read and write its properties. The wizard registers itself as its own completion listener. On
 * completion it writes the chosen values into an InfoTable, applies the channel count to the app's
 * layers where allowed, and reloads the app settings from that table. Only then does it hand the
 * state to the caller's finishListener.
 */
package lorviDex.setup;

import lorviDex.analyzer.ProbeList;
import lorviDex.analyzer.TargetMixSend;
import lorviDex.chooser.ChoiceItem;
import lorviDex.chooser.ChoiceList;
import lorviDex.chooser.ModelPreview;
import lorviDex.chooser.Spacer;
import lorviDex.ui.Dimens;
import lorviDex.info.InfoTable;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.mixerpanel.MixerPanel;
import lorviDex.palette.Palette;
import lorviDex.errors.LoadException;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.settings3.SettingsAccess;
import lorviDex.label.TextLabel;
import lorviDex.ui3.Wizard;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public final class SetupWizard extends Wizard<SetupWizard.SetupState> implements Wizard.CompletionListener {

	private InfoTable infoTable;
	/**
	 * The caller's listener, called last in wizardCompleted, after the settings have been written.
	 */
	private final Wizard.CompletionListener<SetupWizard.SetupState> finishListener;

	public SetupWizard(final Navigator navigator,
	    final Wizard.CompletionListener<SetupWizard.SetupState> finishListener,
	    final InfoTable infoTable) {
		// The array order is the page order. Each factory gets the state as Object and builds its
		// page from it.
		super(navigator, new WizardStep[]{new ScreenLayersStepFactory(), new SendsOnFaderStepFactory(),
		    new ChannelStripStepFactory(),
		    new DoneStepFactory()}, "Setup", new SetupState());
		// Listening to itself lets the wizard store the settings before the caller is told.
		setCompletionListener(this);
		this.finishListener = finishListener;
		this.infoTable = infoTable;
	}

	/**
	 * Values shared across pages. screenSize holds a class from 0 to 3, and faderUiSize is 0 for
	 * Small or 1 for Large. All three start at 0.
	 */
	public static final class SetupState {

		final Property<Integer> screenSize = BaseProperty.of(0);
		final Property<Integer> channelsPerLayer = BaseProperty.of(0);
		final Property<Integer> faderUiSize = BaseProperty.of(0);
	}

	/**
	 * Screen and layers.
	 */
	static final class ScreenLayersStepFactory implements Wizard.WizardStep {

		@Override
		public final Widget createPanel(final Navigator navigator,
		    final Object state) {
			// The cast holds because the constructor passes a SetupState into the Wizard base.
			final SetupState setupState = (SetupState)state;
			return new ScreenLayersStep(navigator, setupState);
		}

		@Override
		public final String getTitle() {
			return "Screen and layers";
		}
	}

	static final class ScreenLayersStep extends WidgetContainer {

		private final TextLabel screenSizePrompt = new TextLabel(stage,
		    "Select the best matching screen size");
		/**
		 * The item ids 0 to 3 are the screen size classes that LayerChangeListener switches on.
		 */
		private final ChoiceList screenSizeChoice = new ChoiceList(stage,
		    new ChoiceItem[]{new ChoiceItem(0, "Phone"),
		    new ChoiceItem(1, "Small (7\")"), new ChoiceItem(2,
		    "Medium (10\")"), new ChoiceItem(3,
		    "Large (> 20\")")});
		private final TextLabel channelsPrompt = new TextLabel(stage,
		    "How many channels should be shown per layer?");
		private final ListSelector channelsSelector = new ListSelector(
		    stage, "Channels per layer");
		/**
		 * True when width divided by height is at least 1.6, e.g. 1920x1080 gives 1.78 and
		 * 1280x800 gives exactly 1.6, while 1024x768 gives 1.33. The float casts keep the fraction
		 * in the division.
		 */
		final boolean wideScreen;

		public ScreenLayersStep(final Navigator navigator,
		    final SetupState state) {
			super(navigator);
			addChild(screenSizePrompt);
			addChild(screenSizeChoice);
			addChild(channelsPrompt);
			addChild(channelsSelector);
			// The selector edits channelsPerLayer directly, so a manual pick overrides the value
			// the listener set.
			channelsSelector.bindOptions(state.channelsPerLayer, Palette.channelOptions());
			this.wideScreen = (float)Dimens.screenWidth
			    / (float)Dimens.screenHeight >= 1.6;
			// Added after wideScreen is set, because the listener reads it. Added before the
			// preselection below, which writes screenSize.
			state.screenSize.addListener(new LayerChangeListener(this, state));
			// Preselect the screen size class from the screen diagonal
			if (Dimens.screenInches <= 5) {
				state.screenSize.setValue(0, this);
			} else if (Dimens.screenInches <= 7) {
				state.screenSize.setValue(1, this);
			} else if (Dimens.screenInches <= 10) {
				state.screenSize.setValue(2, this);
			} else {
				state.screenSize.setValue(3, this);
			}
			// The choice list shows and edits the same screenSize property the listener watches.
			screenSizeChoice.setSelection(state.screenSize);
		}

		@Override
		public final void layout() {
			final BoxLayout column = new ColumnLayout(0,
			    Dimens.padding);
			screenSizePrompt.setWidth(-1);
			channelsPrompt.setWidth(-1);
			column.addChild(screenSizePrompt);
			column.addChild(screenSizeChoice);
			column.addChild(channelsPrompt);
			column.addChild(channelsSelector);
			// The column is rebuilt on each layout and stretched over the page's own bounds.
			column.build().setBounds(left, top, width, height);
		}
	}

	static final class SendsOnFaderStepFactory implements Wizard.WizardStep {

		@Override
		public final Widget createPanel(final Navigator navigator,
		    final Object state) {
			final SetupState setupState = (SetupState)state;
			return new SendsOnFaderStep(navigator, setupState);
		}

		@Override
		public final String getTitle() {
			return "Sends on fader";
		}
	}

	static final class SendsOnFaderStep extends WidgetContainer {

		private final TextLabel question = new TextLabel(stage,
		    "What 'sends on fader' UI do you want to use?");
		private final ChoiceList uiChoice = new ChoiceList(stage,
		    new ChoiceItem[]{new ChoiceItem(0, "Small"), new ChoiceItem(1, "Large")});
		private final TextLabel previewLabel = new TextLabel(stage, "Preview");
		private final TargetMixSend sendTarget = new TargetMixSend(stage);
		private final Spacer spacer = new Spacer(stage);
		private final ProbeList probeList;

		public SendsOnFaderStep(final Navigator navigator,
		    final SetupState setupState) {
			super(navigator);
			final SettingsAccess settings = navigator.app.settings.appSettings;
			// The probe list and send target are bound to the app's live layers and session, so
			// the preview shows real tracks.
			this.probeList = new ProbeList(navigator, settings, 1, navigator.app.layers);
			this.sendTarget.bindTrack(navigator.app.getSession().context, navigator.app.layers);

			addChild(probeList);
			addChild(sendTarget);
			addChild(uiChoice);
			addChild(question);
			addChild(previewLabel);
			addChild(spacer);

			// Bound to faderUiSize, which the first page preset from the screen size class.
			uiChoice.setSelection(setupState.faderUiSize);
		}

		@Override
		public final void layout() {
			question.setWidth(-1);
			final BoxLayout column = new ColumnLayout(0,
			    Dimens.padding);
			column.crossMode = 1;
			column.addChild(question);
			column.addChild(uiChoice);
			column.addChild(new ModelPreview(stage));
			column.addChild(previewLabel);
			final RowLayout row = new RowLayout(4,
			    Dimens.padding);
			row.addChild(new ModelPreview(stage));
			row.addChild(sendTarget);
			row.addChild(spacer);
			row.addChild(probeList);
			row.addChild(new ModelPreview(stage));
			column.addChild(row.build());
			column.build().setBounds(left, top, width, height);
		}
	}

	static final class ChannelStripStepFactory implements Wizard.WizardStep {

		@Override
		public final Widget createPanel(final Navigator navigator,
		    final Object state) {
			// This page and the done page ignore the wizard state.
			return new ChannelStripStep(navigator);
		}

		@Override
		public final String getTitle() {
			return "Channel strip";
		}
	}

	static final class ChannelStripStep extends WidgetContainer {

		private final TextLabel question = new TextLabel(stage,
		    "What items should be in the channel strip?");
		private final MixerPanel panel = new MixerPanel(stage);

		public ChannelStripStep(final Navigator navigator) {
			super(navigator);
			addChild(question);
			addChild(panel);
		}

		@Override
		public final void layout() {
			question.setWidth(-1);
			final BoxBuilder builder = new BoxBuilder(Dimens.padding);
			builder.add(question);
			builder.content = panel;
			builder.build().setBounds(left, top, width, height);
		}
	}

	static final class DoneStepFactory implements Wizard.WizardStep {

		@Override
		public final Widget createPanel(final Navigator navigator,
		    final Object state) {
			return new DoneStep(navigator);
		}

		@Override
		public final String getTitle() {
			return "Done";
		}
	}

	static final class DoneStep extends WidgetContainer {

		private final TextLabel message = new TextLabel(stage,
		    "All done! You can always change the settings via the main menu at the top.");

		public DoneStep(final Navigator navigator) {
			super(navigator);
			addChild(message);
		}

		@Override
		public final void layout() {
			message.setBounds(left, top, width, height);
		}
	}

	@Override
	public final void wizardCompleted(final Object result) {
		final SetupState state = (SetupState)result;
		// With no table passed to the constructor, the current app settings are used as the base.
		if (infoTable == null) {
			infoTable = stage.app.settings.appSettings.toTable();
		}
		// The mix list is shown only for the Large choice (1).
		infoTable.putBoolean("showSoFMixList",
		    state.faderUiSize.getValue() == 1);
		// Yields -1 when no default has been stored yet.
		final int prevValue = infoTable.getInt("defaultChannelsPerLayer",
		    -1);
		final int newValue = state.channelsPerLayer.getValue();
		// The count is pushed to the layers only if it differs from the stored default, the stored
		// default is not 200, and the layers allow it. Example: stored 8 and new 16 applies,
		// stored -1 and new 8 applies, stored 16 and new 16 skips.
		if ((prevValue != newValue) && (prevValue != 200)) {
			if (stage.app.layers.canSetChannelsPerLayer()) {
				stage.app.layers.setChannelsPerLayer(newValue);
			}
		}
		// The new default is stored whether or not the layers were changed.
		infoTable.putInt("defaultChannelsPerLayer", newValue);
		try {
			// A LoadException is dropped, and finishListener is still called.
			stage.app.settings.appSettings.fromTable(infoTable, false);
		} catch (final LoadException e) {
		}
		// Runs only after the settings reload has been attempted.
		this.finishListener.wizardCompleted(state);
	}
}
