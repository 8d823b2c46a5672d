/*
 * Reverb with three controls read from consecutive config.params slots, starting at the index
 * given to addGatedParams. initParams uses 135, and ReverseEffect reuses the same layout from 139.
 * initParams and getName stay overridable, but getParameters and getCategory are final, so
 * subclasses can only change the start slot and the name.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public class GatedReverbEffect extends EffectBase {
    private Property<Float> preDelay;
    private Property<Float> decay;
    private Property<Float> diff;

    public GatedReverbEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public void initParams() {
        addGatedParams(135);
    }

    /**
     * Writes slots index, index + 1 and index + 2, so index + 2 must stay within config.params.
     * For example, 135 binds 135, 136 and 137. All three use intCoder.
     */
    final void addGatedParams(int index) {
        BindingFactory preDelay = config.params[index];
        preDelay.coder = Coders.intCoder;
        this.preDelay = preDelay.floatParam("Pre Dly", 0f, 200f, 1f, false, " ms", 0, 0f);

        BindingFactory decay = config.params[index + 1];
        decay.coder = Coders.intCoder;
        this.decay = decay.floatParam("Decay", 200f, 800f, 10f, false, " ms", 0, 0f);

        BindingFactory diff = config.params[index + 2];
        diff.coder = Coders.intCoder;
        this.diff = diff.floatParam("Diff", 0f, 99f, 1f, false, "", 0, 0f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[] {preDelay, decay, diff};
    }

    @Override
    public String getName() {
        return "Gated";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
