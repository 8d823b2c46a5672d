package lorviDex.effects5;

import lorviDex.params.LinearRange;
import lorviDex.params.NamedRange;

/**
 * Ranges of the room-style reverbs that no other effect has. The cut and predelay ranges they
 * share with the hall are HallReverbEffect's.
 */
final class SharedParams {
    private SharedParams() {
    }

    /**
     * The room type, a plain value with no unit.
     */
    static final class TypeParam extends NamedRange {
        TypeParam() {
            super("TYPE");
        }
    }

    /**
     * Modulation depth from 0 to 100 in whole steps.
     */
    static final class ModulationParam extends LinearRange {
        ModulationParam() {
            super("MOD", 0.0F, 100.0F, 1.0F, "", 0, 0.0F);
        }
    }

    /**
     * Stereo width from 0 to 100 %.
     */
    static final class WidthParam extends LinearRange {
        WidthParam() {
            super("WIDTH", 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
        }
    }
}
