/*
 * Binds a small guitar amp module with five float controls on raw output slots 0 to 4, all using
 * DeluxeParam, and a CAB SIM switch on slot 5. getParameters returns them in slot order and wraps
 * the switch in FloatChoiceProperty so that the array holds only Property<Float>.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.params.LinearRange;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class DeluxeAmpPreset extends EffectModuleBase {
    private Property<Float> volume, bass, treble, outGain, sag;
    private Property<Boolean> cabSim;

    public DeluxeAmpPreset(EffectProcessor eff) {
        super(eff);
    }

    @Override
    public final void initParams() {
        volume = processor.rawOutputs[0].floatParam(new DeluxeParam("VOLUME"));
        bass = processor.rawOutputs[1].floatParam(new DeluxeParam("BASS"));
        treble = processor.rawOutputs[2].floatParam(new DeluxeParam("TREBLE"));
        outGain = processor.rawOutputs[3].floatParam(new DeluxeParam("OUT GAIN"));
        sag = processor.rawOutputs[4].floatParam(new DeluxeParam("SAG"));
        cabSim = processor.rawOutputs[5].boolParam("CAB SIM");
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{volume, bass, treble, outGain, sag, new FloatChoiceProperty(cabSim)};
    }

    @Override
    public final String getName() {
        return "Deluxe Amp";
    }

    @Override
    public final String getCategory() {
        return "Guitar";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_deluxe_sm";
    }

    public static final class DeluxeParam extends LinearRange {
        /**
         * The public constructor always passes an empty unit string to the private one, so every
         * DeluxeParam shares one set of range arguments and differs only by label.
         */
        public DeluxeParam(String lbl) { this(lbl, ""); }

        private DeluxeParam(String lbl, String unt) {
            super(lbl, 1.0F, 10.0F, 0.1F, unt, 1, 0.0F);
        }
    }
}
