package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.assets.FontManager;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.node.Child;
import lorviDex.ping.PingTask;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

import java.net.InetAddress;

/**
 * Diagnostic, id 54, opened from the search and the connecting view: checks the way to the mixer
 * at the launcher's IP address. It tells whether the address is in this device's network and
 * whether it is the device's own, and pings it.
 */
public final class DiagnosticPage extends Activity2 implements PingTask.PingListener {
	private String address;
	private DiagnosticView view;

	public DiagnosticPage(App app) {
		super(app, 54);
	}

	/**
	 * The pages of the connection flow hand on the launcher's settings.
	 */
	@Override public final void onRestoreState(Activity2 previous) {
		if (previous instanceof Page) {
			address = ((Page) previous).settings.defaultIpAddress;
		}
	}

	@Override public final void onEnter() {
		navigator.toast("Diagnostic");
		navigator.alert((String) null);
		if (view == null) {
			view = new DiagnosticView(navigator);
		}
		view.address.setText("Mixer IP: " + address);
		view.result.setText("Running...");
		PingTask task = new PingTask(this);
		task.pingEnabled = true;
		task.start(address);
		navigator.navigateTo(view);
	}

	@Override public final void onResult(PingTask.PingResult result) {
		String text = result.describe();
		view.result.setText(text.isEmpty() ? "No issues found" : text);
	}

	@Override public final void onError(String reason, InetAddress address) {
		view.result.setText(reason);
	}

	static final class DiagnosticView extends WidgetContainer {
		final TextLabel address = new TextLabel(stage, "", 0);
		final TextLabel result = new TextLabel(stage, "", 0);

		DiagnosticView(Navigator navigator) {
			super(navigator);
			address.setFont(FontManager.sizeL);
			addChild(address);
			addChild(result);
		}

		@Override public final Child buildLayout() {
			BoxLayout column = new ColumnLayout(0, Dimens.gap);
			column.addChild(address);
			column.addChild(result);
			return column.build();
		}
	}
}
