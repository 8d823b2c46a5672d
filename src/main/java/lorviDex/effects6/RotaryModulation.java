/*
 * Creates the eight parameters of a rotary modulation effect on fixed slots 231 to 238 of
 * config.params and hands them out as float properties. Speed is an integer choice between Slow
 * and Fast. Spread, drive and doppler run 0 to 99 in steps of 1, and the rotor and horn limits run
 * 0 to 8 in steps of 0.1. initParams must run before getParameters.
 */
package lorviDex.effects6;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public final class RotaryModulation extends EffectBase
{
    private Property<Integer> speed;
    private Property<Float> spread;
    private Property<Float> drive;
    private Property<Float> rotorMin;
    private Property<Float> rotorMax;
    private Property<Float> hornMin;
    private Property<Float> hornMax;
    private Property<Float> doppler;

    public RotaryModulation(ReverbAlgorithm algorithm)
    {
        super(algorithm);
    }

    @Override
    public final void initParams()
    {
        // Speed uses intParam with a two-entry ChoiceSet instead of a float range, so it is a
        // Property<Integer>.
        BindingFactory speedBuilder = this.config.params[231];
        speedBuilder.coder = Coders.intCoder;
        this.speed = speedBuilder.intParam(new ChoiceSet("Speed",
                new Choice[]{new Choice("Slow", 0, 0),
                new Choice("Fast", 1, 1)}));
        BindingFactory spreadBuilder = this.config.params[232];
        spreadBuilder.coder = Coders.intCoder;
        this.spread = spreadBuilder.floatParam("Spread", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
        BindingFactory driveBuilder = this.config.params[233];
        driveBuilder.coder = Coders.intCoder;
        this.drive = driveBuilder.floatParam("Drive", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
        BindingFactory rotorMinBuilder = this.config.params[234];
        rotorMinBuilder.coder = Coders.doubleCoder;
        // The rotor and horn limits pair doubleCoder with a fractional 0.1 step, unlike the
        // whole-number parameters that use intCoder; min and max are separate properties with the
        // same range.
        this.rotorMin = rotorMinBuilder.floatParam("Rotor Min", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
        BindingFactory rotorMaxBuilder = this.config.params[235];
        rotorMaxBuilder.coder = Coders.doubleCoder;
        this.rotorMax = rotorMaxBuilder.floatParam("Rotor Max", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
        BindingFactory hornMinBuilder = this.config.params[236];
        hornMinBuilder.coder = Coders.doubleCoder;
        this.hornMin = hornMinBuilder.floatParam("Horn Min", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
        BindingFactory hornMaxBuilder = this.config.params[237];
        hornMaxBuilder.coder = Coders.doubleCoder;
        this.hornMax = hornMaxBuilder.floatParam("Horn Max", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
        BindingFactory dopplerBuilder = this.config.params[238];
        dopplerBuilder.coder = Coders.intCoder;
        this.doppler = dopplerBuilder.floatParam("Doppler", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
    }

    @Override
    public final Property<Float>[] getParameters()
    {
        // Wraps speed in an IntFloatConverter so the array holds only Float properties; a new
        // wrapper is made on each call.
        return new Property[] { new IntFloatConverter(this.speed), this.spread, this.drive, this.rotorMin, this.rotorMax, this.hornMin, this.hornMax, this.doppler };
    }

    @Override
    public final String getName()
    {
        return "Rotary";
    }

    @Override
    public final String getCategory()
    {
        return "Modulation";
    }
}
