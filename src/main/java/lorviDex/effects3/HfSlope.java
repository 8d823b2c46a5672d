/*
 * Takes BaseParam's unit range under its own label, keeping the owning reverb.
 */
package lorviDex.effects3;

final class HfSlope extends SmrEmtReverb.BaseParam {
    final SmrEmtReverb reverb;


    HfSlope(final SmrEmtReverb verb) {
        reverb = verb;
    }


    @Override
    public final String getLabel() {
        return "HF slope";
    }
}
