package lorviDex.module;

import lorviDex.delay2.DelayControl;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;

import java.util.Arrays;

/**
 * The RTA model of the 1.4 lanes (sq.SqEffect.createAux: sources.SourceBase): the 31 bands that
 * sqmixer.SqStateWriter reads from the state block, from -100. These lanes have no source choice,
 * so apply does nothing.
 */
public class ModuleBase extends DelayControl {
    public ModuleBase() {
        float[] bands = new float[31];
        Arrays.fill(bands, -100.0F);
        samples = BaseProperty.of(bands);
        enabled = BaseProperty.of(Boolean.FALSE);
    }

    @Override
    public void apply(int index, ProcessContext<?> context) {
    }
}
