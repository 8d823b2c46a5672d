/*
 * Reuses HfCut's frequency bounds under its own label, keeping the owning reverb.
 */
package lorviDex.effects3;

final class HfDecay extends SmrEmtReverb.HfCut {
    final SmrEmtReverb reverb;


    HfDecay(final SmrEmtReverb verb) {
        reverb = verb;
    }


    @Override
    public final String getLabel() {
        return "HF decay";
    }
}
