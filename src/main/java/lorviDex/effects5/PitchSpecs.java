package lorviDex.effects5;

import lorviDex.params.LinearRange;

/**
 * The two overall pitch controls of DualPitchFx, in semitones from -12 to 12, centred by default.
 */
final class PitchSpecs {
    private PitchSpecs() {
    }

    static final class PitchOne extends LinearRange {
        PitchOne() {
            super("PITCH 1", -12.0F, 12.0F, 1.0F, "", 0, 0.5F);
        }
    }

    static final class PitchTwo extends LinearRange {
        PitchTwo() {
            super("PITCH 2", -12.0F, 12.0F, 1.0F, "", 0, 0.5F);
        }
    }
}
