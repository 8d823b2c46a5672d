/*
 * Shared base for sweep filter modules. initParams binds slot 0 to a boolean attack switch, slot 2
 * to a sweep type choice, slots 3 to 8 to upper and lower frequency, Q and gain, and slot 13 to an
 * attack time. It leaves slots 1 and 9 to 12 for subclasses. getParameters exposes all of these as
 * floats by wrapping the boolean and integer properties in converters, and lists the upper band
 * before the lower band rather than following slot order.
 */
package lorviDex.effect;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.params.FrequencyParam;
import lorviDex.params.GainParam;
import lorviDex.params.QParam;
import lorviDex.property.Property;

abstract class SweepFilter extends ModuleBase {

    private Property<Boolean> attack;
    private Property<Integer> sweepType;
    private Property<Float> upperFreq;
    private Property<Float> lowerFreq;
    private Property<Float> upperQ;
    private Property<Float> lowerQ;
    private Property<Float> upperGain;
    private Property<Float> lowerGain;
    private Property<Float> attackTime;

    protected SweepFilter(EffectSet host) {
        super(host);
    }
    @Override
    public void initParams() {
        this.attack = this.host.slots[0].boolParam(null, 0, 1);
        // Each Choice has a label and two numbers. The two numbers are equal for every entry
        // except Bandpass, which has 4 and 8.
        ChoiceSet choiceSet = new ChoiceSet("Sweep Type", new Choice[]{
                new Choice("LPF", 0, 0),
                new Choice("HPF", 1, 1),
                new Choice("PEQ", 2, 2),
                new Choice("Shelf", 3, 3),
                new Choice("Bandpass", 4, 8),
        });
        this.sweepType = this.host.slots[2].intParam(choiceSet);
        this.upperFreq = this.host.slots[3].floatParam(new FrequencyParam("Upper Freq"));
        this.lowerFreq = this.host.slots[4].floatParam(new FrequencyParam("Lower Freq"));
        this.upperQ = this.host.slots[5].floatParam(new QParam("Upper Q"));
        this.lowerQ = this.host.slots[6].floatParam(new QParam("Lower Q"));
        this.upperGain = this.host.slots[7].floatParam(new GainParam("Upper Gain"));
        this.lowerGain = this.host.slots[8].floatParam(new GainParam("Lower Gain"));
        this.attackTime = this.host.slots[13].floatParam("Attack", 0.0f, 1.0f, 0.05f, false, " ms", 1, 0f);
    }

    @Override
    public Property<Float>[] getParameters() {
        // Each call wraps the attack and sweep type properties in new converter objects.
        return new Property[]{
                new FloatChoiceProperty(this.attack),
                new IntFloatConverter(this.sweepType),
                this.upperFreq,
                this.upperQ,
                this.upperGain,
                this.lowerFreq,
                this.lowerQ,
                this.lowerGain,
                this.attackTime
        };
    }

    @Override
    public String getCategory() {
        return "Filter";
    }
}
