/*
 * Adapts an oscillator to a Config option: its value is the oscillator's frequency property, and
 * it offers no switch, returning null from getSwitch.
 */
package lorviDex.synth;

import lorviDex.monitor.Config;
import lorviDex.property.Property;
import lorviDex.synth.OscillatorBank.Oscillator;

final class OscillatorLevelSource implements Config.Option {
    final Oscillator oscillator;

    OscillatorLevelSource(Oscillator oscillator) {
        this.oscillator = oscillator;
    }

    @Override
    public final Property<Float> getValue() {
        return this.oscillator.frequency;
    }

    @Override
    public final Property<Boolean> getSwitch() {
        return null;
    }
}
