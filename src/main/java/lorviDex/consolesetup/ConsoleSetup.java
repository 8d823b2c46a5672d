package lorviDex.consolesetup;

import lorviDex.chooser.ChoiceItem;
import lorviDex.mixer2.MixerController;
import lorviDex.screen.Navigator;
import lorviDex.setup.SetupPage;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.waveform.WaveformPanel;

/**
 * Setup page whose protected constructor passes null and 0 to SetupPage.
 */
public final class ConsoleSetup extends SetupPage {
    protected ConsoleSetup() {
        super(null, 0);
    }

    /**
     * Split screen holding one waveform panel, which fills the whole area it is given.
     */
    public static final class OscillatorPanel extends SplitLayoutScreen {
        public final WaveformPanel oscillatorOne = new WaveformPanel(this.screen, "Osc 1");

        public OscillatorPanel(Navigator navigator, ChoiceItem[] items) {
            super(navigator, items);
            this.register(this.oscillatorOne);
        }

        @Override
        public final void arrange(float left, float top, float width, float height) {
            this.oscillatorOne.setBounds(left, top, width, height);
        }
    }

    @Override
    public final void populate() {
        // Title and subtitle are set before the controller calls, so they are in place even though
        // populate never returns normally.
        this.navigator.toast("Console Setup");
        this.navigator.alert("Oscillator");
        MixerController controller = this.app.link.current().controller();
        // The controller is prepared before it is started.
        controller.prepare();
        controller.start();
        // Always ends with a NullPointerException.
        throw null;
    }

    @Override
    public final void refresh() {
        // Always ends with a NullPointerException.
        throw null;
    }
}
