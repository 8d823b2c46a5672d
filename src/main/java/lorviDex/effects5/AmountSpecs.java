package lorviDex.effects5;

import lorviDex.params.LinearRange;

final class AmountSpecs {
    private AmountSpecs() {
    }

    /**
     * Amount from 0 to 100 %, named by the caller.
     */
    static final class Amount extends LinearRange {
        Amount(String name) {
            super(name, 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
        }
    }
}
