/*
 * Reverb module using the shared six-slot reverb layout and the default 100 to 10000 decay range,
 * named SMR Room.
 */
package lorviDex.fxmodule2;

import lorviDex.fx.EffectBank;

public final class RoomReverbModule extends ReverbAlgorithmModule {
    public RoomReverbModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final String getName() {
        return "SMR Room";
    }
}
