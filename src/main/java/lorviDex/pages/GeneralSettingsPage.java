/*
 * Builds the general settings screen as a tabbed list of controls bound to the settings table of
 * the current open, and applies the resulting mixer state when the page is left. onEnter calls the
 * superclass first and then creates the TabHost only when none is held. onExit releases the
 * TabHost, clears it, and returns early when nothing was built, so the apply steps run once per
 * built view. Those steps push screen settings and the color scheme, then start or stop a MIDI
 * controller on the session according to the USB MIDI value.
 */
package lorviDex.pages;

import lorviDex.app.App;
import lorviDex.chooser.ChoiceItem;
import lorviDex.info.InfoTable;
import lorviDex.control3.IndicatorControl;
import lorviDex.control3.IntegerControl;
import lorviDex.control3.ParamControl;
import lorviDex.control3.ToggleControl;
import lorviDex.items.TabHost;
import lorviDex.items.TabbedItemsPage;
import lorviDex.midi.ControllerHost;
import lorviDex.midi.MidiManager;
import lorviDex.property.BaseProperty;
import lorviDex.screen.Navigator;
import lorviDex.services.Services;
import lorviDex.service.ServiceWorker;
import lorviDex.setup.SetupWizard;
import lorviDex.option.Option;
import lorviDex.widget.WidgetContainer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public final class GeneralSettingsPage extends AppSetupPage {

	/**
	 * Shared with MeteringItems and MixingItems, so all three pages show the same tab strip. The
	 * ids 15, 16 and 50 match the ids that GeneralSettingsPage, MixingSettingsPage and
	 * MeteringSettingsPage pass to AppSetupPage.
	 */
	public static ChoiceItem[] tabs = {
		new ChoiceItem(15, "GENERAL"),
		new ChoiceItem(16, "MIXER"),
		new ChoiceItem(50, "METERING"),
		new ChoiceItem(56, "APP-LINK")
	};

	/**
	 * Null between opens; non-null means a TabHost exists and onExit still has settings to apply.
	 */
	private WidgetContainer view;

    public GeneralSettingsPage(App app) {
        super(app, 15);
    }

	@Override public final void onEnter() {
		navigator.alert("General");
		
		// Called before the TabHost is created, so GeneralItems receives savedSettings as it
		// stands after the superclass has entered.
		super.onEnter();

		// Built on every open (onExit drops the last one), so the items are bound to this open's
		// settings table, which onExit applies.
		if (view == null) {
			view = new TabHost<>(navigator, new GeneralItems(navigator, savedSettings));
		}

		navigator.navigateTo(view);
	}

	@Override public final void onExit() {
		// The superclass exit runs first; a second onExit without an onEnter finds view null and
		// applies nothing again.
		super.onExit();

		if (view == null) return;

		view.release();
		view = null;

		// Screen settings are applied before the backend is switched to the selected color scheme.
		app.screenHost.applySettings(mixerState);

		App.setBackend(mixerState.getColorScheme());

		// Read once into a local so every MIDI step below works on the same session object.
		ServiceWorker session = this.session;
		// Without the service there is no MIDI controller to reconcile.
		if (session == null) return;
		// A value of 0 turns MIDI off: a running controller is stopped, removed from the registry
		// by its type id, and cleared from the session; with no controller nothing happens.
		int midiPort = mixerState.getUsbMidi();
		if (midiPort == 0) {
			if (session.midiController != null) {
				session.midiController.stop();
				
				// The id is boxed so the call removes by value; if the collection also has a
				// remove(int) index form, an int argument would select that one.
				session.midiRegistry.controllers.remove(Integer.valueOf(session.midiController.typeId()));
				
				session.midiController = null;
			}
		}
		else {
			// A controller is created only when none exists, so changing from one non-zero value
			// to another (say 1 to 2) leaves the running controller as it is.
			if (session.midiController == null) {
                ControllerHost controllerHost = Services.Executors.controllerHost();
                // The selected USB MIDI value is handed to the controller host's setBlockSize
                // before the manager is built on it.
                controllerHost.setBlockSize(midiPort);

				MidiManager manager = new MidiManager(controllerHost, session.timebase, session);
				
				// Started before it is registered and stored on the session, so the session only
				// ever holds a started manager.
				manager.start();
				
				session.midiRegistry.addController(manager);
				
				session.midiController = manager;
			}		
		}

		// The general settings hold no name, and the console model has no settings listener: the
		// applied settings reach it through ScreenHost.applySettings above.
		
	}

	/**
	 * Fills the GENERAL tab; apart from the wizard row, each control reads and writes one key of
	 * the table passed in.
	 */
	static final class GeneralItems extends TabbedItemsPage {
		
		GeneralItems(Navigator navigator, InfoTable settings) {
			super(navigator, GeneralSettingsPage.tabs);

			addItem(new IndicatorControl(navigator, "System"));

			// setup wizard
			ToggleControl wizardToggle = new ToggleControl(navigator, BaseProperty.of(Boolean.FALSE))
				.setListener(result -> GeneralItems.openSetupWizard(navigator, settings, result));
			// The button inside the toggle shows "Open", while setText on the control sets the row
			// label.
			wizardToggle.toggle.setText("Open");

			ParamControl wizard = wizardToggle.setText("Setup wizard");
			wizard.helpText = "Starts the setup wizard";
			addItem(wizard);

			// The Option numbers are not in list order: "Top" carries 5 and "Left" carries 3.
			IntegerControl orLock = new IntegerControl(navigator, "lockOrientation", settings);
			ParamControl z = orLock.setText("Orientation Lock");
			z.helpText = "Locks the orientation of the screen";
			orLock.setOptions(new Option[] {
				Option.of("Off", 0),
				Option.of("Landscape", 1),
				Option.of("Portrait", 2),
				Option.of("Top", 5),
				Option.of("Left", 3),
			});
			addItem(orLock);

			// Screen mode is offered only when running on Android.
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				IntegerControl sm = new IntegerControl(navigator, "screenMode", settings);
				ParamControl sm1 = sm.setText("Screen mode");
				sm1.helpText = "Configures how much screen space the app should use";
				sm.setOptions(new Option[] {
					Option.of("Classic", 0),
					Option.of("Fullscreen", 1),
					Option.of("Immersive", 2),
				});
				addItem(sm);
			}

			ParamControl autosave = new ToggleControl(navigator, "autosaveLayer", settings)
				.setText("Autosave");
			autosave.helpText = "Automatically saves/loads the current app configuration.\nThis includes: Layouts, Layer and Midi";
			addItem(autosave);
			
			// Port options come from the controller host when the items are built, so they reflect
			// the ports known at that moment.
			Option[] optionsArr = Services.Executors.controllerHost().getPortConfigs();
			ParamControl usbMidi = new IntegerControl(navigator, "usbMidi", settings)
				.setOptions(optionsArr);
			usbMidi.proOnly = true;
			usbMidi.setText("Midi support").helpText = "Configures (USB) midi support";
			addItem(usbMidi);

			addItem(new IndicatorControl(navigator, "UI Settings"));

			IntegerControl theme = new IntegerControl(navigator, "colorScheme", settings);
			theme.proOnly = true;
			ParamControl th1 = theme.setText("Theme");
			th1.helpText = "Selects the color theme of the app";
			theme.setOptions(new Option[] {
				Option.of("Dark", 0),
				Option.of("High contrast", 1),
				Option.of("Solar Dark", 2),
				Option.of("Solar Bright", 3),
			});
			addItem(theme);
			
			ParamControl peqInfo =  new ToggleControl(navigator, "showPeqInfoDialog", settings)
				.setText("PEQ info box");
			peqInfo.helpText = "Displays details about the selected band inside the PEQ";
			addItem(peqInfo);

			ParamControl ad = new ToggleControl(navigator, "2fdtAction", settings)
				.setText("2-Double Tap Popup");
			ad.helpText = "Enables the mutegroup / FX popup when double tapping with two fingers on the screen.";
			addItem(ad);
		}

		/**
		 * The toggle's result is not used; each firing creates a new wizard bound to the same
		 * settings table, which reports back to onWizardDone.
		 */
		private static void openSetupWizard(Navigator navigator, InfoTable settings, int result) {
			SetupWizard w = new SetupWizard(navigator, GeneralItems::onWizardDone, settings);
			w.show();
		}

		private static void onWizardDone(SetupWizard.SetupState result) {
		}

	}

}
