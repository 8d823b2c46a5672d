/*
 * Tremolo Panner effect module in the Modulation category. initParams binds nine float parameters
 * to raw outputs 0 to 8: three envelope times, two envelope amounts, then speed, phase, wave and
 * depth. getParameters returns them in that output order, so it yields live properties only after
 * initParams has run.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class TremoloPannerEffect extends EffectModuleBase {
    private Property<Float> attack;
    private Property<Float> hold;
    private Property<Float> release;
    private Property<Float> envSpeed;
    private Property<Float> envDepth;
    private Property<Float> speed;
    private Property<Float> phase;
    private Property<Float> wave;
    private Property<Float> depth;

    public TremoloPannerEffect(EffectProcessor effectProcessor) {
        super(effectProcessor);
    }

    @Override
    public final void initParams() {
        // ATTACK, HOLD and RELEASE use LogParam ranges in milliseconds. HOLD reaches 2000 ms,
        // while the other two stop at 1000 ms.
        this.attack = this.processor.rawOutputs[0].floatParam(new LogParam("ATTACK", 10.0f, 1000.0f, 200.0f, " ms", 0));
        this.hold = this.processor.rawOutputs[1].floatParam(new LogParam("HOLD", 10.0f, 2000.0f, 200.0f, " ms", 0));
        this.release = this.processor.rawOutputs[2].floatParam(new LogParam("RELEASE", 10.0f, 1000.0f, 200.0f, " ms", 0));
        // Both ENV amounts span 0 to 100, though ENV>SPEED carries a Hz suffix and ENV>DEPTH a
        // percent sign.
        this.envSpeed = this.processor.rawOutputs[3].floatParam(new LinearRange("ENV>SPEED", 0.0f, 100.0f, 1.0f, " Hz", 0, 0.0f));
        this.envDepth = this.processor.rawOutputs[4].floatParam(new LinearRange("ENV>DEPTH", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        this.speed = this.processor.rawOutputs[5].floatParam(new LogParam("SPEED", 0.05f, 5.0f, 200.0f, " Hz", 2));
        // PHASE and WAVE are centred on zero, spanning -180 to 180 and -50 to 50, unlike the 0 to
        // 100 ENV and DEPTH amounts.
        this.phase = this.processor.rawOutputs[6].floatParam(new LinearRange("PHASE", -180.0f, 180.0f, 1.0f, "", 0, 0.0f));
        this.wave = this.processor.rawOutputs[7].floatParam(new LinearRange("WAVE", -50.0f, 50.0f, 1.0f, "", 0, 0.0f));
        this.depth = this.processor.rawOutputs[8].floatParam(new LinearRange("DEPTH", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{this.attack, this.hold, this.release, this.envSpeed, this.envDepth, this.speed, this.phase, this.wave, this.depth};
    }

    @Override
    public final String getName() {
        return "Tremolo Panner";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_panner_sm";
    }
}
