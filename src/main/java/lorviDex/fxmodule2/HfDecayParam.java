/*
 * The 2000 to 20000 HF cut range relabelled HF decay, keeping the reverb module that built it.
 */
package lorviDex.fxmodule2;

final class HfDecayParam extends ReverbAlgorithmModule.HfCutParam {
    final ReverbAlgorithmModule owner;

    HfDecayParam(ReverbAlgorithmModule reverbAlgorithmModule) {
        this.owner = reverbAlgorithmModule;
    }

    @Override
    public final String getLabel() {
        return "HF decay";
    }
}
