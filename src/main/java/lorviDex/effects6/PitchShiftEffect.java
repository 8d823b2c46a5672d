/*
 * Two-voice pitch shifter whose eight controls sit in consecutive config.params slots, starting at
 * the index given to addPitchShiftParams. initParams uses 245, so it covers 245 to 252, and
 * DetuneEffect reuses the layout from 254 with a wider Shift 1. Every slot uses intCoder.
 * getParameters is final and reads fields that only addPitchShiftParams assigns.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public class PitchShiftEffect extends EffectBase {
    private Property<Float> shift1;
    private Property<Float> delay1;
    private Property<Float> feedback1;
    private Property<Float> pan1;
    private Property<Float> shift2;
    private Property<Float> delay2;
    private Property<Float> feedback2;
    private Property<Float> pan2;

    public PitchShiftEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public void initParams() {
        addPitchShiftParams(245, 24);
    }

    /**
     * The slot layout is shift1, delay1 and feedback1 at index to index + 2, the same for voice 2
     * at index + 3 to index + 5, then both pans at index + 6 and index + 7.
     */
    final void addPitchShiftParams(int index, int range) {
        BindingFactory shift1 = config.params[index];
        shift1.coder = Coders.intCoder;
        // range * -1 is an int that widens to float, so range 24 gives -24 and 24, and Detune's
        // 100 gives -100 and 100.
        this.shift1 = shift1.floatParam("Shift 1", range * -1, range, 1f, false, "", 0, 0.5f);

        BindingFactory delay1 = config.params[index + 1];
        delay1.coder = Coders.intCoder;
        this.delay1 = delay1.floatParam("Delay 1", 0f, 1000f, 5f, false, " ms", 0, 0f);

        BindingFactory feedback1 = config.params[index + 2];
        feedback1.coder = Coders.intCoder;
        this.feedback1 = feedback1.floatParam("Feedback 1", 0f, 99f, 1f, false, "", 0, 0f);

        BindingFactory shift2 = config.params[index + 3];
        shift2.coder = Coders.intCoder;
        // Shift 2 ignores range and always passes -24 and 24.
        this.shift2 = shift2.floatParam("Shift 2", -24f, 24f, 1f, false, "", 0, 0.5f);

        BindingFactory delay2 = config.params[index + 4];
        delay2.coder = Coders.intCoder;
        this.delay2 = delay2.floatParam("Delay 2", 0f, 1000f, 5f, false, " ms", 0, 0f);

        BindingFactory feedback2 = config.params[index + 5];
        feedback2.coder = Coders.intCoder;
        this.feedback2 = feedback2.floatParam("Feedback 2", 0f, 99f, 1f, false, "", 0, 0f);

        BindingFactory pan1 = config.params[index + 6];
        pan1.coder = Coders.intCoder;
        this.pan1 = pan1.floatParam("Pan 1", -99f, 99f, 1f, false, "", 0, 0.5f);

        BindingFactory pan2 = config.params[index + 7];
        pan2.coder = Coders.intCoder;
        this.pan2 = pan2.floatParam("Pan 2", -99f, 99f, 1f, false, "", 0, 0.5f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Grouped by voice, shift, delay, feedback and pan, which does not follow the slot layout.
        return new Property[] {shift1, delay1, feedback1, pan1, shift2, delay2, feedback2, pan2};
    }

    @Override
    public String getName() {
        return "Pitch Shift";
    }

    @Override
    public final String getCategory() {
        return "Pitch";
    }
}
