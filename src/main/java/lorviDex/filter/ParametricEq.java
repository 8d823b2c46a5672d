/*
 * Parametric EQ settings that own an array of ParametricBand objects and serve as their response
 * provider. Each band forwards rendering and level and pan reads to this class. It resolves the
 * band by index and draws it through BandResponse.renderBand with level 1 and no frequency offset.
 */
package lorviDex.filter;

import lorviDex.filters.FilterResponse;
import lorviDex.binding.Binding;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.settings.EqSettings;

public abstract class ParametricEq extends EqSettings implements BandResponse.ResponseProvider{
    @Binding(key="peq.bands") protected ParametricBand[] bands;

    @Override
    public final ParametricBand[] getBands(){
        return bands;
    }

    @Override
    public final void reset(){
        // Gives every band its default layout through setParam, with a null change source.
        final int bandCount=bands.length;
        for(int i=0;i<bandCount;i++){
            setParam(i,null);
        }
    }

    @Override
    public final int bandCount(){
        // Fallback type 0, which is PARAMETRIC_EQ, used only for bands whose type property is
        // null.
        return 0;
    }

    @Override
    public void setParam(final int index,final Object owner){
        final ParametricBand band=bands[index];
        // Spreads the bands evenly across the normalized range; with 4 bands, indexes 0 to 3 get
        // 0.25, 0.5, 0.75 and 1.0.
        float newFreq=bands[index].frequency.getConverter().fromNormalized((index+1.0f)/bands.length);
        band.frequency.setValue(newFreq,owner);
        // Normalized 0.5 is the middle of the gain range.
        float newGain=bands[index].gain.getConverter().fromNormalized(0.5f);
        band.gain.setValue(newGain,owner);
        // Q is optional; a band without one keeps only the frequency and gain defaults.
        if(band.q==null)return;

        final ParameterRange qRange=band.q.getConverter();
        float qValue=qRange.fromNormalized(qRange.getDefault());
        band.q.setValue(qValue,owner);
    }

    @Override
    public float readLevel(final ParameterSet parameterSet,final int index){
        final Property<Float> property=bands[index].frequency;
        // The level is the band's normalized frequency; parameterSet is not used.
        return property.getConverter().toNormalized(property.getValue());
    }

    @Override
    public float readPan(final ParameterSet parameterSet,final int index){
        final Property<Float> property=bands[index].gain;
        // Inverted so a higher gain gives a smaller value; a normalized gain of 0.75 returns 0.25.
        return 1f-property.getConverter().toNormalized(property.getValue());
    }

    @Override
    public boolean applyProcessing(final FilterResponse filterResponse,final float[] response,final int phase,final boolean hasProcessing){
        // phase serves as the band index and must lie within the bands array.
        BandResponse.renderBand(bands[phase],filterResponse,response,this);
        // Returns true while the EQ is on; while it is off, hasProcessing passes through
        // unchanged.
        return !eqEnabled.getValue()?hasProcessing:true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<Float>[] getGains(){
        return new Property[0];
    }

    @Override
    public float bandLevel(final int type){
        return 1.0f;
    }

    @Override
    public float bandOffset(final int type){
        return 0.0f;
    }


}
