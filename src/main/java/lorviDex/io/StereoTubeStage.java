/*
 * Maps the Stereo Tube Stage onto ten float properties on factory slots 0 to 9: drive, even and
 * odd harmonics, a level, two cuts, and low and high gain-frequency pairs. initParams must run
 * before getParameters. getParameters returns the properties in slot order, so an array index is
 * the slot number.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoTubeStage extends FxParamFactoryBase {
    public StereoTubeStage(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        // Drive passes 5f to percentParam, where the two harmonic controls pass 2f.
        drive = factory.params[0].percentParam("Drive", 5f);
        evenHarmonics = factory.params[1].percentParam("Even Har", 2f);
        oddHarmonics = factory.params[2].percentParam("Odd Har", 2f);
        level = factory.params[3].levelParam("Level");
        loCut = factory.params[4].floatParam("Locut", 20f, 200f, 50f, true, " Hz", 1, 0.0f);
        hiCut = factory.params[5].floatParam("Hicut", 4f, 20f, 50f, true, " kHz", 1, 0.0f);
        // Lo Gain and Hi Gain reuse levelParam, the same builder as the output Level, so all three
        // gains share one setup.
        loGain = factory.params[6].levelParam("Lo Gain");
        loFreq = factory.params[7].floatParam("Lo Freq", 50f, 400f, 50f, true, " Hz", 0, 0.0f);
        hiGain = factory.params[8].levelParam("Hi Gain");
        hiFreq = factory.params[9].floatParam("Hi Freq", 1f, 10f, 50f, true, " kHz", 1, 0.0f);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                drive, evenHarmonics, oddHarmonics, level,
                loCut, hiCut, loGain, loFreq,
                hiGain, hiFreq
        };
    }

    @Override
    public String getName() {
        return "Stereo Tube Stage";
    }

    @Override
    public String getCategory() {
        return "Distortion";
    }

    @Override
    public String getIconName() {
        return "xm32_fx_58";
    }

    public Property<Float> drive;
    public Property<Float> evenHarmonics;
    public Property<Float> oddHarmonics;
    public Property<Float> level;
    public Property<Float> loCut;
    public Property<Float> hiCut;
    public Property<Float> loGain;
    public Property<Float> loFreq;
    public Property<Float> hiGain;
    public Property<Float> hiFreq;
}
