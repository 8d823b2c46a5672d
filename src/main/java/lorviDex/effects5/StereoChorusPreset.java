/*
 * Defines an eleven-control stereo chorus bound to raw output slots 0 to 10, and getParameters
 * returns the controls in slot order. Several controls reuse ranges declared in other classes
 * instead of declaring their own, so edits to those classes carry over here. initParams must run
 * before getParameters.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;

public final class StereoChorusPreset extends EffectModuleBase {
    private Property<Float> lfoShape, lfoType, waveform, phase, mix, delayLeft,
            delayRight, depthLeft, depthRight, spread, speed;
    public StereoChorusPreset(EffectProcessor proc) { super(proc); }
    @Override public void initParams() {
        // The first two slots take HallReverbEffect's low-cut and high-cut ranges, so their
        // bounds, units and labels come from those classes.
        lfoShape = this.processor.rawOutputs[0].floatParam(new HallReverbEffect.LoCutParam());
        lfoType = this.processor.rawOutputs[1].floatParam(new HallReverbEffect.HiCutParam());
        waveform = this.processor.rawOutputs[2].floatParam(new BasicParams.LevelParam("WAVEFORM"));
        phase = this.processor.rawOutputs[3].floatParam(new LinearRange("PHASE",0,180, 1f, "", 0, 0));
        mix = this.processor.rawOutputs[4].floatParam(new BasicParams.LevelParam("MIX"));
        // The left and right delays share identical 5 to 50 ms bounds and differ only in label.
        delayLeft = this.processor.rawOutputs[5].floatParam(new LinearRange("DELAY L", 5f,50f, 0.2f," ms",1,0));
        delayRight = this.processor.rawOutputs[6].floatParam(new LinearRange("DELAY R", 5f,50f, 0.2f," ms",1,0));
        // Depth, spread, waveform and mix all use the shared level range from BasicParams.
        depthLeft = this.processor.rawOutputs[7].floatParam(new BasicParams.LevelParam("DEPTH L"));
        depthRight = this.processor.rawOutputs[8].floatParam(new BasicParams.LevelParam("DEPTH R"));
        spread = this.processor.rawOutputs[9].floatParam(new BasicParams.LevelParam("SPREAD"));
        // Speed uses the same logarithmic 0.05 to 5 Hz range as the stereo flanger.
        speed = this.processor.rawOutputs[10].floatParam(new LogParam("SPEED", 0.05f,5f,200f," Hz",2));
    }
    @Override public Property<Float>[] getParameters() {
        return new Property[]{lfoShape, lfoType, waveform, phase, mix, delayLeft,
                delayRight, depthLeft, depthRight, spread, speed};
    }
    @Override public String getName() { return "Stereo Chorus"; }
    @Override public String getCategory() { return "Modulation"; }
    @Override public String getIconName() { return "wing_fx_chorus_sm"; }
}
