/*
 * Maps the Ambience reverb onto ten properties built from slots 0 to 9 of the inherited factory's
 * params array. initParams creates each property from its slot and must run before getParameters,
 * or that array will hold nulls. getParameters returns them in slot order, so an array index
 * equals a slot number. getParameter singles out decay as the one main control.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class AmbienceReverb extends FxParamFactoryBase {
    public AmbienceReverb(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        // Slot 0 takes its range and formatting from the shared delayParam builder, not from
        // arguments given here.
        preDelay = factory.params[0].delayParam("Pre Delay");

        // Decay passes a ninth true argument that the other floatParam calls in this file omit.
        // That makes it a different overload, so keep the argument if the call is edited.
        decay = factory.params[1].floatParam("Decay", 0.2f, 7.3f, 50f, true, " s", 2, 0.0f, true);

        size = factory.params[2].floatParam("Size", 2f, 100f, 2f, false, "", 0, 0.0f);
        damping = factory.params[3].floatParam("Damping", 1f, 20f, 24f, true, " kHz", 2, 0.0f);
        diffuse = factory.params[4].floatParam("Difuse", 1f, 30f, 1f, false, "", 0, 0.0f);
        level = factory.params[5].levelParam("Level");

        loCut = factory.params[6].loCutParam("Lo Cut");
        hiCut = factory.params[7].hiCutParam("Hi Cut");

        modulate = factory.params[8].percentParam("Modulate", 2f);
        tailGain = factory.params[9].percentParam("Tail Gain", 2f);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                preDelay, decay, size, damping, diffuse, level,
                loCut, hiCut, modulate, tailGain
        };
    }

    @Override
    public Property<Float> getParameter() {
        return decay;
    }

    @Override
    public String getName() {
        return "Ambience";
    }

    @Override
    public String getCategory() {
        return "Reverb";
    }

    @Override
    public String getIconName() {
        return "wing_fx_ambi_sm";
    }

    public Property<Float> preDelay;
    public Property<Float> decay;
    public Property<Float> size;
    public Property<Float> damping;
    public Property<Float> diffuse;
    public Property<Float> level;
    public Property<Float> loCut;
    public Property<Float> hiCut;
    public Property<Float> modulate;
    public Property<Float> tailGain;
}
