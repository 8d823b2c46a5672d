/*
 * Maps the Tremolo / Panner onto nine float properties on factory slots 0 to 8. The first four are
 * speed, phase, wave and depth; the rest are envelope speed and depth with attack, hold and
 * release. initParams must run before getParameters, which returns the properties in slot order.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class TremoloPanner extends FxParamFactoryBase {
    public TremoloPanner(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        // Speed is the only control here that takes floatParam's ninth true argument. It passes 0
        // where the otherwise identical speed call in StereoPhaser passes 2.
        speed = factory.params[0].floatParam("Speed", 0.05f, 5f, 50f, true, " Hz", 0, 0.0f, true);

        phase = factory.params[1].floatParam("Phase", 0f, 180f, 5f, false, "", 0, 0.0f);
        wave = factory.params[2].floatParam("Wave", -50f, 50f, 5f, false, "", 0, 0.0f);

        depth = factory.params[3].percentParam("Depth", 5f);

        envSpeed = factory.params[4].percentParam("Env Speed", 5f);
        envDepth = factory.params[5].percentParam("Env Depth", 5f);
        // Attack, hold and release use the same arguments as the matching StereoPhaser controls.
        attack = factory.params[6].floatParam("Attack", 10f, 1000f, 50f, true, " ms", 0, 0.0f);
        hold = factory.params[7].floatParam("Hold", 1f, 2000f, 50f, true, " ms", 0, 0.0f);
        release = factory.params[8].floatParam("Release", 10f, 1000f, 50f, true, " ms", 0, 0.0f);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                speed,
                phase, wave,
                depth, envSpeed, envDepth,
                attack, hold, release
        };
    }

    @Override
    public String getName() {
        return "Tremolo / Panner";
    }

    @Override
    public String getCategory() {
        return "Modulation";
    }

    @Override
    public String getIconName() {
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
