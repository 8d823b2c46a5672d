package lorviDex.effects5;

import lorviDex.params.LinearRange;

/**
 * Formant shift of one DualPitchFx voice from -12 to 12, centred by default. It is made while the
 * voice is still being built, so it only keeps the voice.
 */
final class FormantSpec extends LinearRange {
    final DualPitchFx.VoiceParams voice;

    FormantSpec(DualPitchFx.VoiceParams voice) {
        super("FORMANT", -12.0F, 12.0F, 1.0F, "", 0, 0.5F);
        this.voice = voice;
    }
}
