package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Tremolo/panner parameters on slots 0 to 8, all Float.
 */
public final class TremoloPanner extends FxParamFactoryBase {
    public TremoloPanner(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void defineParameters() {
        // Speed is built with flaggedRangeParam, as in StereoPhaser, but passes 0 where the phaser
        // passes 2.
        speed = fxProcessing.paramSlots[0].flaggedRangeParam("Speed", 0.05f, 5f, 50f, true, " Hz", 0, 0.0f, true);

        phase = fxProcessing.paramSlots[1].rangeParam("Phase", 0f, 180f, 5f, false, "", 0, 0.0f);
        wave = fxProcessing.paramSlots[2].rangeParam("Wave", -50f, 50f, 5f, false, "", 0, 0.0f);

        depth = fxProcessing.paramSlots[3].percentParam("Depth", 5f);

        envSpeed = fxProcessing.paramSlots[4].percentParam("Env Speed", 5f);
        envDepth = fxProcessing.paramSlots[5].percentParam("Env Depth", 5f);
        // Attack, hold and release match the phaser's envelope ranges: 10 to 1000, 1 to 2000 and
        // 10 to 1000 ms.
        attack = fxProcessing.paramSlots[6].rangeParam("Attack", 10f, 1000f, 50f, true, " ms", 0, 0.0f);
        hold = fxProcessing.paramSlots[7].rangeParam("Hold", 1f, 2000f, 50f, true, " ms", 0, 0.0f);
        release = fxProcessing.paramSlots[8].rangeParam("Release", 10f, 1000f, 50f, true, " ms", 0, 0.0f);
    }

    @Override
    public Property<Float>[] getParameters() {
        // The lines only group the entries for reading; the order is still slot order, 0 to 8.
        return new Property[]{
                speed,
                phase, wave,
                depth, envSpeed, envDepth,
                attack, hold, release
        };
    }

    @Override
    public String getDisplayName() {
        return "Tremolo / Panner";
    }

    @Override
    public String getCategory() {
        return "Modulation";
    }

    @Override
    public String getFxId() {
        return "xm32_fx_19";
    }

    public Property<Float> speed;
    public Property<Float> phase;
    public Property<Float> wave;
    public Property<Float> depth;
    public Property<Float> envSpeed;
    public Property<Float> envDepth;
    public Property<Float> attack;
    public Property<Float> hold;
    public Property<Float> release;
}
