/*
 * Connects to the console, syncs, then may ask for a password before launching the session. state
 * moves from connect to sync to password and is saved by writeState, so onEnter resumes a restored
 * screen in its phase. The connect phase attaches the channel and starts the flow. The sync phase
 * either listens again or, once the flow is not busy, runs checkPassword. checkPassword either
 * calls finishLogin at once or shows a dialog whose verifyPassword calls it. The flow reports
 * progress to the bar, and errors open a single dialog whose Ok goes back.
 */
package lorviDex.connect;

import lorviDex.app.App;
import lorviDex.connection.Channel;
import lorviDex.connection.ChannelListener;
import lorviDex.connection.ConnectionParams;
import lorviDex.flow.Flow;
import lorviDex.flow.FlowListener;
import lorviDex.assets.FontManager;
import lorviDex.label.TextLabel;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout2.ColumnLayout;
import lorviDex.matcher.Matcher2;
import lorviDex.events.ChangeDispatcher;
import lorviDex.ui.Dimens;
import lorviDex.screen.Navigator;
import lorviDex.panel.PercentDisplay;
import lorviDex.chooser.ModelPreview;
import lorviDex.process.ProcessContext;
import lorviDex.selection.SelectionState;
import lorviDex.session.SessionLauncher;
import lorviDex.config.DefaultSettings;
import lorviDex.info.InfoTable;
import lorviDex.ui3.DialogBuilder;
import lorviDex.ui3.MessageDialog;
import lorviDex.prompt.TextPrompt;
import lorviDex.telemetry.TelemetryEvent;
import lorviDex.widget.WidgetContainer;

/**
 Screen that syncs data from the console.

 */
public final class SyncScreen extends BusScreen implements ChannelListener, FlowListener{
	/**
	 * Phases saved under "state"; onEnter picks its work by the current value.
	 */
	private static final int STATE_CONNECT = 0, STATE_SYNC = 1, STATE_PASSWORD = 2;

	private int state = STATE_CONNECT;

	/**
	 * The channel's controller flow; it hides the inherited session, which is reached as
	 * super.session.
	 */
	private Flow session;

	/**
	 * Set by verifyPassword so that onPasswordCancel, run when the dialog goes away, does not pop
	 * the screen after a correct password.
	 */
	private boolean passwordAccepted = false;

	/**
	 * Never reset, so checkPassword shows at most one password dialog per screen instance.
	 */
	private TextPrompt passwordDialog;

	/**
	 * Non-null while an error is shown; further errors are ignored until clearError runs on
	 * dismissal.
	 */
	private MessageDialog errorDialog;

	private ProcessContext<?> appInfo;

	private DefaultSettings settings;

	private SyncView view;

	public SyncScreen(App host, SelectionState bus, LauncherSettings settings) {
		super(host, 5, bus, settings);
	}

	@Override
	public final void readState(InfoTable info) {
		super.readState(info);

		state = info.get("state", state);
	}

	@Override
	public final void onEnter() {
		settings = app.settings;

		// With no base session, it returns before super.onEnter and shows no view.
		if (super.session == null) {
			return;
		}

		super.onEnter();

		appInfo = super.session.context;
		Channel channel = appInfo.getChannel();

		session = channel.getController();

		// Records telemetry and returns with no view shown.
		if (session == null) {
			app.telemetry.record(new TelemetryEvent("sync", "Invalid app state"));
			return;
		}

		switch (state) {
			case STATE_CONNECT: {
				boolean debugMode = settings.skipConsoleSync;
				boolean autoConnect = settings.autoRecon;

				// The first option is the inverse of the autoRecon setting.
				ConnectionParams options = new ConnectionParams(!autoConnect, debugMode);

				channel.addListener(this);
				channel.attach(appInfo, options);

				session.addListener(this);
				session.start();

				// If a callback during attach or start already ran checkPassword, the password
				// dialog takes over and no sync view is shown.
				if (this.state == STATE_PASSWORD) return;

				this.state = STATE_SYNC;

			} break;
			case STATE_SYNC: {
				// Restored during sync: a flow that is not busy goes straight to the password
				// check; otherwise it listens again and shows progress.
				if (!session.isBusy()) {
					this.state = STATE_PASSWORD;

					checkPassword();
					return;
				} else {
					session.addListener(this);
				}

			} break;
			case STATE_PASSWORD: {
				// Restored in the password phase: ask for the password again.
				checkPassword();
				return;
			}
		}

		view = new SyncView(navigator);

		navigator.navigateTo(view);
	}

	@Override
	public final void onExit() {
		// session stays null when onEnter returned early.
		if (session == null) return;

		session.removeListener(this);
	}

	@Override
	public final boolean handleBack() {
		// Back goes to app component 1 instead of popping, and canExit refuses to exit.
		navigator.navigateTo(app.getComponent(1));
		return true;
	}

	@Override
	public final boolean canExit() {
		return false;
	}

	@Override
	public final void writeState(InfoTable info) {
		super.writeState(info);

		info.put("state", state);
	}

	@Override
	public final void onMessage(String message, boolean debug) {
	}

	@Override
	public final void setProgress(int progress) {
		if (view == null) return;

		// Example: progress 45 sets the bar to 0.45.
		view.progressBar.setPercent(progress/100f);
	}

	static final class SyncView extends WidgetContainer {

		private final TextLabel syncLabel = new TextLabel(stage, "Syncing\nGetting data from console...", 0, 0);

		final PercentDisplay progressBar = new PercentDisplay(stage);

		SyncView(Navigator navigator) {
			super(navigator);

			syncLabel.setFont(FontManager.sizeL);

			addChild(syncLabel);
			addChild(progressBar);
		}

		@Override
		public final void layout() {
			ColumnLayout layout = new ColumnLayout(4, Dimens.margin);
			layout.crossMode = 1;

			layout.addChild(syncLabel);
			layout.addChild(progressBar);
			layout.addChild(new ModelPreview(stage));

			layout.build().setBounds(left, top, width, height);
		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			// Touches are ignored; touchDown returns false.
			return false;
		}

		@Override
		public void touchUp(float x, float y, int pointer) { }

		@Override
		public void touchDragged(float x, float y) { }
	}

	@Override
	public boolean checkPassword() {
		state = STATE_PASSWORD;

		// The connection options were given to the channel when it was attached in onEnter.

		Matcher2 matcher = super.session.context.matcher;

		if (matcher == null || !matcher.matchesItem(bus)) {
			finishLogin();

			return false;
		}

		if (bus.label != null && matcher.matchesName(bus.label)) {
			finishLogin();
			return false;
		}

		if (passwordDialog == null) {
			passwordAccepted = false;
			int type = super.session.context.matcher.getKind();

			DialogBuilder builder = new DialogBuilder(navigator, navigator.host.dialogs);
			builder.title = "Password";
			builder.subtitle = "Password required:\n"+super.session.context.matcher.getName();
			builder.confirmText = "Login";
			builder.addItem(type);
			// Runs onPasswordCancel when the dialog is dismissed, which pops the screen unless the
			// password was accepted.
			builder.target = this::onPasswordCancel;

			passwordDialog = builder.build(this::verifyPassword);
			passwordDialog.show();
		}

		return false;
	}

	@Override
	public void onError(String message) {
		showSyncError(message);
	}

	@Override
	public void showSyncError(String message) {
		if (errorDialog != null) return;

		errorDialog = MessageDialog.errorDialog(navigator, "Sync failed", message);
		errorDialog.addConfirmButton("Ok", this::onOkClicked);
		errorDialog.setDismissCallback(this::clearError);
		errorDialog.show();
	}

	private void onOkClicked(int mode) {
		handleBack();
	}

	private void clearError() {
		errorDialog = null;
	}

	private void onPasswordCancel() {
		if (!passwordAccepted) {
			navigator.popActivity();
		}
	}

	private boolean verifyPassword(String enteredPassword) {
		Matcher2 matcher = super.session.context.matcher;

		// A wrong password shows a message and leaves passwordAccepted false.
		if (!matcher.matchesName(enteredPassword)) {
			ChangeDispatcher.dispatch("Password is incorrect", 1);
			return false;
		}

		passwordAccepted = true;

		finishLogin();
		return true;
	}

	private void finishLogin() {
		try {
			// A NullPointerException from restoring or launching is shown as a sync error, whose
			// Ok leads back through handleBack.
			super.session.restoreStores(app.settings.appSettings.isAutosaveLayer());

			SessionLauncher.launch(super.session, navigator);
		} catch (NullPointerException e) {
			// Reported to the user instead of leaving the screen silently stuck.
			showSyncError("Could not start the session");
		}
	}
}
