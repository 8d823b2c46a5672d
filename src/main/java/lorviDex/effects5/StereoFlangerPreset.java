/*
 * Defines a twelve-control stereo flanger bound to raw output slots 0 to 11, and getParameters
 * returns the controls in slot order. Its cut filters reuse HallReverbEffect's ranges, and its
 * level-style controls use BasicParams. initParams must run before getParameters.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;

public final class StereoFlangerPreset extends EffectModuleBase {
    private Property<Float> lowCut, highCut, feedLowCut, feedHighCut,
            mix, delayLeft, delayRight, depthLeft, depthRight, phase, speed, feed;
    public StereoFlangerPreset(EffectProcessor proc) { super(proc); }
    @Override public void initParams() {
        // The main cuts use HallReverbEffect's ranges with their default labels, and the feed cuts
        // use the same types under the labels FEED LC and FEED HC.
        lowCut = this.processor.rawOutputs[0].floatParam(new HallReverbEffect.LoCutParam());
        highCut = this.processor.rawOutputs[1].floatParam(new HallReverbEffect.HiCutParam());
        feedLowCut = this.processor.rawOutputs[2].floatParam(new HallReverbEffect.LoCutParam("FEED LC"));
        feedHighCut = this.processor.rawOutputs[3].floatParam(new HallReverbEffect.HiCutParam("FEED HC"));
        mix = this.processor.rawOutputs[4].floatParam(new BasicParams.LevelParam("MIX"));
        // The flanger delays span 0.5 to 20 ms, shorter than the chorus's 5 to 50 ms.
        delayLeft = this.processor.rawOutputs[5].floatParam(new LinearRange("DELAY L", 0.5f,20f,0.1f," ms",1,0));
        delayRight = this.processor.rawOutputs[6].floatParam(new LinearRange("DELAY R", 0.5f,20f,0.1f," ms",1,0));
        depthLeft = this.processor.rawOutputs[7].floatParam(new BasicParams.LevelParam("DEPTH L"));
        depthRight = this.processor.rawOutputs[8].floatParam(new BasicParams.LevelParam("DEPTH R"));
        phase = this.processor.rawOutputs[9].floatParam(new LinearRange("PHASE",0,180,1,"",0,0));
        speed = this.processor.rawOutputs[10].floatParam(new LogParam("SPEED", 0.05f,5f,200f," Hz",2));
        // Feed spans -90 to 90 percent, a narrower range than RoomReverbPreset.FeedParam's -100 to
        // 100, so it is declared inline instead of reusing that type.
        feed = this.processor.rawOutputs[11].floatParam(new LinearRange("FEED",-90,90,1," %",0,0));
    }
    @Override public Property<Float>[] getParameters() {
        return new Property[]{lowCut, highCut, feedLowCut, feedHighCut, mix,
                delayLeft, delayRight, depthLeft, depthRight, phase, speed, feed};
    }
    @Override public String getName() { return "Stereo Flanger"; }
    @Override public String getCategory() { return "Modulation"; }
    @Override public String getIconName() { return "wing_fx_flanger_sm"; }
}
