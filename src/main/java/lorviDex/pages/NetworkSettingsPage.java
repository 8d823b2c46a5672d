/*
 * Shows the app-wide settings as a single item list bound to a table snapshot of app.settings
 * taken on every onEnter. Edits reach app.settings only in handleBack, which loads the table back
 * and compares the UI scale. A changed scale shows a wait dialog, runs a ShutdownTask and consumes
 * the back press; otherwise the scroll direction is applied and the default back handling runs.
 * onExit releases the items and saves app.settings to storage, reporting a failed save through
 * ChangeDispatcher. Tab 1 switches to activity 43.
 */
package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.app.Refreshable;
import lorviDex.app.ShutdownTask;
import lorviDex.info.InfoTable;
import lorviDex.host.HostGroup;
import lorviDex.control3.CurvedFloatControl;
import lorviDex.control3.IndicatorControl;
import lorviDex.control3.IntegerControl;
import lorviDex.control3.ParamControl;
import lorviDex.control3.TextControl;
import lorviDex.control3.ToggleControl;
import lorviDex.ui.Dimens;
import lorviDex.events.ChangeDispatcher;
import lorviDex.items.BaseItemsPage;
import lorviDex.label.TextLabel;
import lorviDex.range.UnitRange;
import lorviDex.menu.ActivityRequest;
import lorviDex.errors.LoadException;
import lorviDex.screen.Navigator;
import lorviDex.services.Services;
import lorviDex.platform.StorageDiagnostics;
import lorviDex.ui3.LabelledSlider;
import lorviDex.option.Option;
import lorviDex.text.StringCodec;
import lorviDex.validation.IpValidator;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class NetworkSettingsPage extends Activity2 implements Refreshable {
	
	/**
	 * Replaced with a fresh snapshot of app.settings on every onEnter; handleBack reads edits back
	 * from it.
	 */
	private InfoTable settingsNode;
	
	/**
	 * Null between opens; onExit returns at once while it is null.
	 */
	private GlobalSettingsItems globalItems;
	
	public NetworkSettingsPage(App app) {
		super(app, 44);
	}

	@Override public void registerTabs(ActivityRequest request) {
		// Tab id 1 is the one selectTab handles.
		request.addTab(1, "Network", -1, 0);
	}
	
	@Override public boolean selectTab(int tabId) {

		if (tabId == 1) {			
			Navigator n = navigator;
			// Switching the tab navigates to activity 43 and reports the selection as handled.
			n.navigateTo(n.findActivity(43));
			
			return true;
		}

		return super.selectTab(tabId);
	}
	
	@Override public final void onEnter() {
		navigator.toast("Setup");
		
		navigator.alert("Global settings");
		
		// A new table is taken on every open, but the items are built only when none exist, so two
		// onEnter calls without an onExit leave the items bound to the earlier table.
		settingsNode = app.settings.toTable();

		if (globalItems == null) {
			globalItems = new GlobalSettingsItems(navigator, settingsNode);
		}
		
		navigator.navigateTo(globalItems);
	}	
	
	@Override public final void onExit() {

		GlobalSettingsItems i = globalItems;
		
		if (i == null) return;
		
		i.release();
		globalItems = null;
			
		// A failed save is reported with the exception message and not thrown further.
		try {
			app.settings.save(app.storage.getResources());
		}
		catch (IOException ex) {
			ChangeDispatcher.dispatch("Could not save settings: " + ex.getMessage(), 0);
		}
	}

	@Override public boolean handleBack() {
		
		// Kept to detect whether loading the edited table changes the UI scale.
		float sc = app.settings.uiScale;
		
		try {
			// A LoadException is ignored here, and the comparison below uses whatever uiScale
			// holds after the attempt.
			app.settings.fromTable(settingsNode, false);
		}
		catch (LoadException ex) {
		}
		
		// Any change counts, even a small one such as 1.0 to 1.1: the app is then taken down and
		// this press is consumed.
		if (app.settings.uiScale != sc) {
			String message = "Rescaling app";
			String message2 = "Please wait...";
			LabelledSlider alert = new LabelledSlider(navigator);
			alert.setTitle2(message);
			alert.setLabel(message2);
			alert.show();
		
			// The task is given the app and this page, and true is returned so the default back
			// handling does not run.
			new ShutdownTask(app, this).run();
			
			return true;
		}
		
		// update if no scale change
		navigator.host.getRoot().flipY = app.settings.invertScroll;
		
		return super.handleBack();
	}

	@Override public void refresh() {
		// Refreshing pops this activity off the navigator.
		navigator.popActivity();
	}
	
	@Override public int getLayoutIndex() {
		return 0;
	}

	@Override public boolean isFullscreen() {
		return false;
	}

	/**
	 * Each control writes to one key of the settings snapshot; the trailing labels are read-only
	 * storage and display details.
	 */
	static final class GlobalSettingsItems extends BaseItemsPage {

		GlobalSettingsItems(Navigator navigator, InfoTable settingsNode) {
			super(navigator);

			addItem(new IndicatorControl(navigator, "General"));
			
			// The update branch choice appears only on desktop.
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				IntegerControl up = new IntegerControl(navigator, "updateBranch", settingsNode);
				up.setText("Update branch");
				up.helpText = "Configures which app branch should be used";
				up.setOptions(new Option[] {
					Option.of("Release"),
					Option.of("Beta"),
					Option.of("Alpha"),
				});
				addItem(up);
			}

			UnitRange sRange = new UnitRange(0.25f, 3f, 0.1f, 1, "");
			sRange.value = 0.2f;
			// "uiScale" is the value handleBack compares to decide whether the app must restart.
			CurvedFloatControl sval = new CurvedFloatControl(navigator, "uiScale", settingsNode, sRange);
			ParamControl sval1 = sval.setText("Scale");
			sval1.helpText = "UI scale";
			addItem(sval);

			// "invertScroll" is applied to the root's flipY in handleBack when the scale is
			// unchanged.
			ToggleControl iSc = new ToggleControl(navigator, "invertScroll", settingsNode);
			iSc.setText("Invert scroll");
			iSc.helpText = "When enabled the scrolling direction will be inverted\nThis can be used for touchpads";
			addItem(iSc);

			IntegerControl pM = new IntegerControl(navigator, "powerSavingMode", settingsNode);
			pM.setText("Mode");
			pM.helpText = "Configures power features of the device";

			// The power mode choices come from the platform services.
			Option[] items = Services.Executors.getWakeLockModes();
			pM.setOptions(items);
			addItem(pM);

			addItem(new IndicatorControl(navigator, "Restricted access"));

			ToggleControl bPr = new ToggleControl(navigator, "busProcessing", settingsNode);
			bPr.setText("Access bus processing").helpText = "Allows access to the bus processing in restricted access mode";
			addItem(bPr);

			addItem(new IndicatorControl(navigator, "Autostart (pro feature)"));

			IntegerControl autostartControl = new IntegerControl(navigator, "autostartConsoleId", settingsNode);

			// "None" with -1 comes first, then one option per host across all groups, so two
			// groups of 2 and 1 hosts give four options.
			List<Option> vg = new ArrayList<>();
			vg.add(Option.of("None", -1));
			for(HostGroup cg: lorviDex.host.Host.registry().groups) {
				for (lorviDex.host.Host con: cg.hosts) {
					vg.add(Option.of(con.name, con.getId()));
				}
			}

			autostartControl.setOptions(vg.toArray(new Option[0]));
			autostartControl.setText("Autostart console");
			autostartControl.helpText = "Console which should be selected on startup";
			addItem(autostartControl);

			TextControl sIp = new TextControl(navigator, "autostartIp", settingsNode, "");
			// IP validator
			IpValidator ipV = new IpValidator();
            // This array uses lorviDex.options.Option, a different type from the
            // lorviDex.option.Option used for choices elsewhere in this page.
            lorviDex.options.Option[] validators = new lorviDex.options.Option[] {
				ipV
			};
			// Existing validators are removed, so the IP validator is the only one left on the
			// field.
			sIp.textField.validators.clear();
			sIp.textField.validators.addAll(Arrays.asList(validators));
			ParamControl sIp1 = sIp.setText("Autostart IP");
			sIp1.helpText = "IP address of the mixer, if empty the search will be used";
			addItem(sIp1);

			addItem(new IndicatorControl(navigator, "Advanced"));

			ToggleControl sO = new ToggleControl(navigator, "skipConsoleSync", settingsNode);
			sO.setText("Skip sync").helpText = "Does not sync any data from the mixer";
			addItem(sO);

			ToggleControl ar = new ToggleControl(navigator, "autoRecon", settingsNode);
			ar.setText("Auto reconnect").helpText = "Automatically reconnect after a connection loss";
			addItem(ar);

			// Storage details are read once, when the items are built.
			StorageDiagnostics storageInfo = Services.Executors.getDiagnostics();
			addItem(new IndicatorControl(navigator, "File system"));
			TextLabel txtL = new TextLabel(navigator, "Path: " + storageInfo.storagePath, 1);
			txtL.setWidth(-1.0F);
			addItem(txtL);

			// With no properties, only the path line is shown.
			if (storageInfo.properties != null) {
				for (Map.Entry<String,String> e: storageInfo.properties.entrySet()) {
					TextLabel txtL1 = new TextLabel(navigator, e.getKey() + ": " + e.getValue(), 1);
					txtL1.setWidth(-1.0F);
					addItem(txtL1);
				}
			}
			
			addItem(new IndicatorControl(navigator, "Display"));
			
			// Display values are read when the items are built, so they show the metrics as they
			// stood then.
			addItem(new TextLabel(navigator, "Pixel: " + Dimens.screenWidth + "x" + Dimens.screenHeight, 1));
			addItem(new TextLabel(navigator, "Dp: " + StringCodec.format(Dimens.unit, 1, false), 1));
			addItem(new TextLabel(navigator, "Size: " + StringCodec.format(Dimens.screenInches, 1, false) + "\"", 1));
		}
		
	}
	
}
