/*
 * Maps the Stereo Phaser onto twelve float properties on factory slots 0 to 11. initParams creates
 * each property from its slot and must run before getParameters. getParameters returns them in
 * slot order, four per row, so an array index equals the slot number. There are no Boolean or
 * choice slots, so nothing needs wrapping.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoPhaser extends FxParamFactoryBase {
    public StereoPhaser(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        // Speed is the only control here given floatParam's ninth true argument, which separates
        // it from the eight-argument calls below.
        speed = factory.params[0].floatParam("Speed", 0.05f, 5f, 50f, true, " Hz", 2, 0.0f, true);
        // Depth, resonance and mix all use percentParam with 2f, so they share one setup.
        depth = factory.params[1].percentParam("Depth", 2f);
        resonance = factory.params[2].percentParam("Reso", 2f);
        baseFreq = factory.params[3].floatParam("Base", 0f, 50f, 2f, false, "", 0, 0.0f);

        stages = factory.params[4].floatParam("Stages", 2f, 12f, 1f, false, "", 0, 0.0f);
        mix = factory.params[5].percentParam("Mix", 2f);
        wave = factory.params[6].floatParam("Wave", -50f, 50f, 5f, false, "", 0, 0.0f);
        phase = factory.params[7].floatParam("Phase", 0f, 180f, 5f, false, "", 0, 0.0f);

        envMod = factory.params[8].floatParam("Env Mod", -100f, 100f, 5f, false, " %", 0, 0.0f);
        // Attack and release are built with identical arguments, while hold differs only in its
        // first two numbers, 1f and 2000f.
        attack = factory.params[9].floatParam("Attack", 10f, 1000f, 50f, true, " ms", 0, 0.0f);
        hold = factory.params[10].floatParam("Hold", 1f, 2000f, 50f, true, " ms", 0, 0.0f);
        release = factory.params[11].floatParam("Release", 10f, 1000f, 50f, true, " ms", 0, 0.0f);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                speed, depth, resonance, baseFreq,
                stages, mix, wave, phase,
                envMod, attack, hold, release
        };
    }

    @Override
    public String getName() {
        return "Stereo Phaser";
    }

    @Override
    public String getCategory() {
        return "Modulation";
    }

    @Override
    public String getIconName() {
        return "xm32_fx_15";
    }

    public Property<Float> speed;
    public Property<Float> depth;
    public Property<Float> resonance;
    public Property<Float> baseFreq;
    public Property<Float> stages;
    public Property<Float> mix;
    public Property<Float> wave;
    public Property<Float> phase;
    public Property<Float> envMod;
    public Property<Float> attack;
    public Property<Float> hold;
    public Property<Float> release;
}
