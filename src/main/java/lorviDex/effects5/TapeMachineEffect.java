/*
 * Tape Machine effect module in the Distortion category with five parameters on raw outputs 0 to
 * 4. The constructor's useToggle flag decides what output 4 becomes in initParams: either an
 * unlabelled boolean toggle or an OUT GAIN float from -12 to 12 dB. getParameters wraps each
 * boolean in a FloatChoiceProperty, so the returned array has five entries in either mode.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class TapeMachineEffect extends EffectModuleBase {
    /**
     * Set once at construction. initParams reads it to choose between outToggle and outGain, and
     * sets only one of the two.
     */
    private final boolean useToggle;
    private Property<Float> drive;
    private Property<Float> speed;
    private Property<Boolean> lowBump;
    private Property<Boolean> highShelf;
    private Property<Float> outGain;
    private Property<Boolean> outToggle;

    public TapeMachineEffect(EffectProcessor effectProcessor, boolean useToggle) {
        super(effectProcessor);
        this.useToggle = useToggle;
    }

    @Override
    public final void initParams() {
        this.drive = this.processor.rawOutputs[0].floatParam(new LinearRange("DRIVE", -12.0f, 12.0f, 0.25f, " dB", 1, 0.0f));
        this.speed = this.processor.rawOutputs[1].floatParam(new LogParam("SPEED", 7.5f, 30.0f, 64.0f, "", 0));
        this.lowBump = this.processor.rawOutputs[2].boolParam("LOW BUMP");
        this.highShelf = this.processor.rawOutputs[3].boolParam("HIGH SHELV");
        if (this.useToggle) {
            this.outToggle = this.processor.rawOutputs[4].boolParam(null, 0, 1);
        } else {
            this.outGain = this.processor.rawOutputs[4].floatParam(new LinearRange("OUT GAIN", -12.0f, 12.0f, 0.25f, " dB", 1, 0.0f));
        }
    }

    @Override
    public final Property<Float>[] getParameters() {
        Property<Boolean> propertyBoolean = this.outToggle;
        // outToggle is non-null only when useToggle was true and initParams has run, so a null
        // here falls back to outGain.
        Property propertyFloat = propertyBoolean != null ? new FloatChoiceProperty(propertyBoolean) : this.outGain;
        return new Property[]{this.drive, this.speed, new FloatChoiceProperty(this.lowBump), new FloatChoiceProperty(this.highShelf), propertyFloat};
    }

    @Override
    public final String getName() {
        return "Tape Machine";
    }

    @Override
    public final String getCategory() {
        return "Distortion";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_tape_sm";
    }
}
