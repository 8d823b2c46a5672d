package lorviDex.effects5;

import lorviDex.params.LinearRange;

final class CommonParams {
    private CommonParams() {
    }

    /**
     * Level of an effect part from 0 to 100 %, named by the caller.
     */
    static final class LevelParam extends LinearRange {
        LevelParam(String name) {
            super(name, 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
        }
    }

    /**
     * Amount of an exciter part from 0 to 100 %, named by the caller.
     */
    static final class AmountParam extends LinearRange {
        AmountParam(String name) {
            super(name, 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
        }
    }
}
