package lorviDex.effects5;

import lorviDex.params.LinearRange;

final class BasicParams {
    private BasicParams() {
    }

    /**
     * Level of a modulation, delay or reverb part from 0 to 100 %, named by the caller.
     */
    static final class LevelParam extends LinearRange {
        LevelParam(String name) {
            super(name, 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
        }
    }
}
