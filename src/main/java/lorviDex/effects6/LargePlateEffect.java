/*
 * Keeps LargeHallEffect's low, mid and high ranges unchanged; it changes only the start slot, to
 * 65, and the name.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;

public final class LargePlateEffect extends LargeHallEffect {
    public LargePlateEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        createParameters(65);
    }

    @Override
    public final String getName() {
        return "Large Plate";
    }
}
