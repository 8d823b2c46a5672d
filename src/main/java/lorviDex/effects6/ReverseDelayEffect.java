/*
 * Tape delay variant that only moves its time parameters to start at slot 200 and reports its own
 * name.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;

public final class ReverseDelayEffect extends TapeDelay {
    public ReverseDelayEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        addTimeParams(200);
    }

    @Override
    public final String getName() {
        return "Reverse Delay";
    }
}
