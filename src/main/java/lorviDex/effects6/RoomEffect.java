/*
 * Binds nine room-reverb controls to config.params slots 117 to 125, setting each factory's coder
 * before creating its property. Mid RT and the two high-cut frequencies use doubleCoder, and the
 * rest use intCoder. Fields stay null until initParams runs, so getParameters depends on it. The
 * returned order moves Diff from the third slot to seventh place.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class RoomEffect extends EffectBase {
    private Property<Float> preDelay;
    private Property<Float> midRt;
    private Property<Float> shape;
    private Property<Float> spread;
    private Property<Float> rtHighCut;
    private Property<Float> highCut;
    private Property<Float> diff;
    private Property<Float> erTime;
    private Property<Float> erLevel;

    public RoomEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        BindingFactory preDelay = config.params[117];
        preDelay.coder = Coders.intCoder;
        this.preDelay = preDelay.floatParam("Pre Dly", 0f, 100f, 1f, false, " ms", 0, 0f);

        BindingFactory midRt = config.params[118];
        midRt.coder = Coders.doubleCoder;
        // Mid RT is the only control here passing true, like the modulation Speed controls. Its
        // numbers are 73, 2090 and 100.
        this.midRt = midRt.floatParam("Mid RT", 73f, 2090f, 100f, true, " ms", 0, 0f);

        BindingFactory diff = config.params[119];
        diff.coder = Coders.intCoder;
        // Diff, Shape, Spread and ER Time start at 1 rather than 0; ER Level and Pre Dly start at
        // 0.
        this.diff = diff.floatParam("Diff", 1f, 99f, 1f, false, "", 0, 0f);

        BindingFactory shape = config.params[120];
        shape.coder = Coders.intCoder;
        this.shape = shape.floatParam("Shape", 1f, 64f, 1f, false, "", 0, 0f);

        BindingFactory spread = config.params[121];
        spread.coder = Coders.intCoder;
        this.spread = spread.floatParam("Spread", 1f, 99f, 1f, false, "", 0, 0f);

        BindingFactory rtHighCut = config.params[122];
        rtHighCut.coder = Coders.doubleCoder;
        // Both cut filters here take a FrequencyParam from 1000 to 20000, narrower than the
        // delays' 20 to 20000.
        this.rtHighCut = rtHighCut.floatParam(new FrequencyParam("RT HC", 1000f, 20000f));

        BindingFactory highCut = config.params[123];
        highCut.coder = Coders.doubleCoder;
        this.highCut = highCut.floatParam(new FrequencyParam("High Cut", 1000f, 20000f));

        BindingFactory erTime = config.params[124];
        erTime.coder = Coders.intCoder;
        this.erTime = erTime.floatParam("ER Time", 1f, 150f, 1f, false, " ms", 0, 0f);

        BindingFactory erLevel = config.params[125];
        erLevel.coder = Coders.intCoder;
        this.erLevel = erLevel.floatParam("ER Level", 0f, 99f, 1f, false, "", 0, 0f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Order: pre delay, mid RT, shape, spread, RT HC, high cut, diff, ER time, ER level. Shape
        // and spread come before diff even though their slots follow it.
        return new Property[] {preDelay, midRt, shape, spread, rtHighCut, highCut, diff, erTime, erLevel};
    }

    @Override
    public final String getName() {
        return "Room";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
