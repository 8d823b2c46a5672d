/*
 * Defines a ten-control stereo delay bound to raw output slots 0 to 9, and getParameters returns
 * the controls in slot order. Time uses a range flagged as fixed. Mode, factor and pattern are
 * label lists, and the four cut filters reuse HallReverbEffect's ranges. initParams must run
 * first.
 */
package lorviDex.effects5;

import lorviDex.range.ConfigurableRange;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LinearRange;

public final class StereoDelayPreset extends EffectModuleBase {
    private Property<Float> time, mode, factor, pattern, offset, feed,
            feedLowCut, feedHighCut, lowCut, highCut;
    public StereoDelayPreset(EffectProcessor proc) { super(proc); }
    @Override public void initParams() {
        // The time range is built as a separate variable so that its public fixed flag can be set
        // before floatParam takes the range.
        ConfigurableRange timeScale = new LinearRange("TIME", 1f, 3000f, 1f, " ms", 0, 0);
        timeScale.fixed = true;
        time = this.processor.rawOutputs[0].floatParam(timeScale);
        // Mode offers three labels, whose list order sets the position of each.
        mode = this.processor.rawOutputs[1].floatParam(
                new String[]{"ST (STEREO)","X (CROSS)","M (MONO)"}, "MODE", 0);
        // Factor offers nine ratio labels from 1/3 to 2, with 1 at index 4.
        factor = this.processor.rawOutputs[2].floatParam(
                new String[]{"1/3","1/2","2/3","3/4","1","5/4","4/3","3/2","2"},
                "FACTOR", 0);
        // Pattern also has nine labels, with 1:1 at index 4 as the midpoint.
        pattern = this.processor.rawOutputs[3].floatParam(
                new String[]{"1/2:1","2/3:1","3/4:1","7/8:1","1:1",
                                "1:9/8","1:5/4","1:4/3","1:3/2"},
                "PATTERN", 0);
        offset = this.processor.rawOutputs[4].floatParam(new LinearRange("OFFSET", -50,50, 1f," ms",0,0));
        feed = this.processor.rawOutputs[5].floatParam(new BasicParams.LevelParam("FEED"));
        // The feed cut filters reuse HallReverbEffect's cut ranges under their own labels, while
        // slots 8 and 9 use the same types with their default labels.
        feedLowCut = this.processor.rawOutputs[6].floatParam(new HallReverbEffect.LoCutParam("FEED LCUT"));
        feedHighCut = this.processor.rawOutputs[7].floatParam(new HallReverbEffect.HiCutParam("FEED HCUT"));
        lowCut = this.processor.rawOutputs[8].floatParam(new HallReverbEffect.LoCutParam());
        highCut= this.processor.rawOutputs[9].floatParam(new HallReverbEffect.HiCutParam());
    }
    @Override public Property<Float>[] getParameters() {
        return new Property[]{time, mode, factor, pattern, offset, feed,
                feedLowCut, feedHighCut, lowCut, highCut};
    }
    @Override public String getName() { return "Stereo Delay"; }
    @Override public String getCategory() { return "Delay"; }
    @Override public String getIconName() { return "wing_fx_st-dl_sm"; }
}
