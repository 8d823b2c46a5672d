package lorviDex.consolesetup;

import lorviDex.activity.Activity2;
import lorviDex.chooser.ChoiceItem;
import lorviDex.mixer2.MixerController;
import lorviDex.screen.Navigator;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.waveform.WaveformPanel;

/**
 * Setup page whose protected constructor passes null and 0 to Activity2.
 */
public final class ConsoleSetup extends Activity2 {
    protected ConsoleSetup() {
        super(null, 0);
    }

    /**
     * Split screen holding one waveform panel, which fills the whole area it is given.
     */
    public static final class OscillatorPanel extends SplitLayoutScreen {
        public final WaveformPanel oscillatorOne = new WaveformPanel(this.stage, "Osc 1");

        public OscillatorPanel(Navigator navigator, ChoiceItem[] items) {
            super(navigator, items);
            this.addChild(this.oscillatorOne);
        }

        @Override
        public final void onLayout(float left, float top, float width, float height) {
            this.oscillatorOne.setBounds(left, top, width, height);
        }
    }

    @Override
    public final void onEnter() {
        // Title and subtitle are set before the controller calls, so they are in place even though
        // onEnter never returns normally.
        this.navigator.toast("Console Setup");
        this.navigator.alert("Oscillator");
        MixerController controller = this.app.getSession().context.getRegistry().createSerializer();
        // The controller is prepared before it is started.
        controller.reset();
        controller.start();
        // Always ends with a NullPointerException.
        throw null;
    }

    @Override
    public final void restart() {
        // Always ends with a NullPointerException.
        throw null;
    }
}
