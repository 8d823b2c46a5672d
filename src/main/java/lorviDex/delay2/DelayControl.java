/*
 * Holds delay settings as properties and leaves applying them to subclasses through apply.
 * computeSamples builds a fresh curve from a parameter set's pan range, and getOptions returns a
 * new array of seven fixed delay choices.
 */
package lorviDex.delay2;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.option.Option;

import lorviDex.process.ProcessContext;

public abstract class DelayControl
{
    public Property<float[]> samples;
    public Property<Boolean> enabled;

    @Bindable
    public Property<Integer> delay;
    public Property<Boolean> active;

    /**
     * Samples the pan range at n evenly spaced positions from 0 up to, but not including, 1; for n
     * = 4 they are 0, 0.25, 0.5 and 0.75. The samples property only supplies n and is never
     * written here.
     */
    public float[] computeSamples(ParameterSet params)
    {
        ParameterRange range = params.panRange;
        int length = samples.getValue().length;
        float[] samples = new float[length];
        
        float step = 1f / length;
        float position = 0;
        
        for (int i = 0; i < length; i++)
        {
            samples[i] = range.lookup(position);
            position += step;
        }
        
        return samples;
    }

    public static Option[] getOptions()
    {
        return new Option[]
        {
            Option.of("None", 1),
            Option.of("100 ms", 2), 
            Option.of("200 ms", 4), 
            Option.of("500 ms", 10), 
            Option.of("1 sec", 20),
            Option.of("1.5 sec", 30), 
            Option.of("2 sec", 40)
        };
    }
    
    public abstract void apply(int index, ProcessContext<?> context);
}
