/*
 * One band of a parametric EQ, holding bound type, frequency, gain and Q properties. It delegates
 * apply, rendering and level and pan reads to its owning EqSettings. The owner therefore decides
 * how the band is reset and drawn.
 */
package lorviDex.filter;

import lorviDex.filters.FilterResponse;
import lorviDex.binding.Binding;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.settings.EqSettings;

public class ParametricBand implements FilterBand{

    @Binding(key="type") public Property<Integer> type;
    @Binding(key="freq") public Property<Float>   frequency;
    @Binding(key="gain") public Property<Float>   gain;
    @Binding(key="q") public Property<Float>      q;

    /**
     * Zero-based position within the owner; the labels add 1, so index 0 shows "Band 1" and "B1".
     */
    protected final int index;

    private final EqSettings owner;

    public ParametricBand(final int index, final EqSettings owner){
        this.index=index;
        this.owner=owner;
    }

    @Override
    public final Property<Integer> getType(){
        return type;
    }

    @Override
    public final Property<Boolean> getEnabled(){return null;}

    @Override
    public final Property<Float> getGain(){
        return gain;
    }

    @Override
    public final Property<Float> getFrequency(){
        return frequency;
    }

    @Override
    public final Property<Float> getQ(){
        return q;
    }

    @Override
    public final String getLabel(){
        return "Band "+(index+1);
    }

    @Override
    public final String getShortLabel(){
        return "B"+(index+1);
    }

    @Override
    public final void apply(){
        // In ParametricEq this resets frequency, gain and Q, passing this band as the change
        // source.
        owner.setParam(index,this);
    }

    @Override
    public final boolean applyProcessing(FilterResponse filterResponse,float[] response,int phase,boolean hasProcessing){
        // The owner draws the band; in ParametricEq, phase picks the band from its array rather
        // than this index.
        return owner.applyProcessing(filterResponse,response,phase,hasProcessing);
    }

    @Override
    public final float readPan(ParameterSet parameterSet,int index){
        // The index argument shadows the field, and the argument is what the owner receives.
        return owner.readPan(parameterSet,index);
    }

    @Override
    public final float readLevel(ParameterSet parameterSet,int index){
        return owner.readLevel(parameterSet,index);
    }
}
