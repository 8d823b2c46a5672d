/*
 * The 1 to 10 slope range in 0.1 steps, labelled HF slope, keeping the reverb module that built
 * it.
 */
package lorviDex.fxmodule2;

final class HfSlopeParam extends ReverbAlgorithmModule.SlopeParamBase {
    final ReverbAlgorithmModule owner;

    HfSlopeParam(ReverbAlgorithmModule reverbAlgorithmModule) {
        this.owner = reverbAlgorithmModule;
    }

    @Override
    public final String getLabel() {
        return "HF slope";
    }
}
