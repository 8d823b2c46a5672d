package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.mixer2.MixerController;
import lorviDex.mixer3.MixerSettings;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.settings3.SettingsAccess;
import lorviDex.setup.SetupWizard;
import lorviDex.ui2.ConnectionScreen;
import lorviDex.ui3.Wizard;
import lorviDex.widget.WidgetContainer;

import java.io.IOException;

/**
 * Acts as the mixer entry page. On entry it watches the active layer, enables the mixer unless
 * external control is active, shows a connection screen and binds the model. The setup wizard is
 * shown the first time a model reports that it needs setup. When the wizard completes, the
 * connection screen is rebuilt.
 */
public abstract class MixerView extends BasePage implements Wizard.CompletionListener {

    private WidgetContainer content;

    public MixerView(App app) {
        super(app, 6);
        // gridSize is set after the super call, so it replaces whatever value the base constructor
        // left.
        gridSize = 8;
    }

    @Override
    public final void onEnter() {
        navigator.toast("Mixer View");
        model = app.layers;
        Property<Integer> prop = model.getActiveLayer();
        prop.addListener(this);
        // The current value is applied right away, so the page matches the active layer before any
        // change arrives.
        updateLayerState(prop.getValue());
        final ProcessContext provider = app.getSession().context;
        MixerSettings Mixer = app.getSession().settings;
        MixerController mixer = provider.getMixer();
        mixer.flush();
        // The mixer stays off while external control is active.
        mixer.setEnabled(!Mixer.externalControl.active);
        content = createContent();
        navigator.navigateTo(content);
        bindModel(provider, model);
        SettingsAccess settings = app.settings.appSettings;
        if (!settings.isDidRunSetupWizard()) {
            if (model.needsSetup()) {
                SetupWizard wizard = new SetupWizard(navigator, this, null);
                wizard.show();
                // The flag is set and saved as soon as the wizard is shown, not when it completes,
                // so the wizard appears at most once. If the model needs no setup, the flag stays
                // unset and the check runs again on the next entry.
                settings.setDidRunSetupWizard(true);
                try {
                    app.settings.save(app.storage.getResources());
                }
                catch (IOException ex) {
                    // a failed save is ignored
                }
            }
        }
    }

    private WidgetContainer createContent() {
        return new ConnectionScreen(navigator);
    }

    @Override
    public final void onExit() {
        unbindModel();
        if (content != null) {
            content.release();
        }
        if (model != null) {
            model.getActiveLayer().removeListener(this);
            // This also removes the base page's binding listener from the selected send.
            model.getSelectedSend().removeListener(binding);
        }
    }

    /**
     * Ends the session: the launcher page (1) releases the console connection when it opens.
     */
    protected final void disconnect() {
        navigator.navigateTo(navigator.findActivity(1));
    }

    @Override
    public void wizardCompleted(Object id) {
        // The old screen is released before a fresh one replaces it.
        content.release();
        content = createContent();
        navigator.navigateTo(content);
    }

}
