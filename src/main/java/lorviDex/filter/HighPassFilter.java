/*
 * Models a single high-pass band with an on switch and a frequency, and acts as its own response
 * provider. renderBand finds no type, gain or Q here. It therefore draws a LO_CUT curve from
 * bandCount with level 1, gain 0 and Q 1.
 */
package lorviDex.filter;

import lorviDex.filters.FilterResponse;
import lorviDex.binding.Binding;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;

public abstract class HighPassFilter implements FilterBand, BandResponse.ResponseProvider{

    @Binding(key="pre.hp.on") public Property<Boolean> highPassEnabled;

    @Binding(key="pre.hp.freq") public Property<Float>   highPassFreq;
    /**
     * A value of -1 marks the cache as empty; readLevel fills it on the first call.
     */
    private float cachedGain=-1f;

    @Override
    public final Property<Boolean> getEnabled(){return highPassEnabled;}

    @Override
    public final Property<Float> getFrequency(){
        return highPassFreq;
    }

    @Override
    public final String getShortLabel(){return "LC";}

    @Override
    public Property<Integer> getType(){
        return null;
    }

    @Override
    public final Property<Float> getGain(){return null;}

    @Override
    public final Property<Float> getQ(){return null;}

    @Override
    public final String getLabel(){
        return highPassFreq.getConverter().getLabel();
    }

    @Override
    public final void apply(){
        if(highPassFreq!=null){
            // apply resets the frequency to the value at 20% of its normalized range.
            float defaultHighPass=highPassFreq.getConverter().fromNormalized(0.2f);
            highPassFreq.setValue(defaultHighPass,this);
        }
    }

    @Override
    public final int bandCount(){return 3;}

    @Override
    public float bandLevel(final int type){
        return 1.0f;
    }

    @Override
    public float bandOffset(final int type){
        return 0.0f;
    }

    @Override
    public boolean applyProcessing(final FilterResponse filterResponse,final float[] response,final int phase,final boolean hasProcessing){
        BandResponse.renderBand(this,filterResponse,response,this);
        // The curve is drawn in either case, but processing is reported as active only while the
        // switch is on.
        return highPassEnabled.getValue();
    }

    @Override
    public float readLevel(final ParameterSet parameterSet,final int index){
        if(cachedGain==-1f){
            // Computed from the first ParameterSet passed in and reused for every later call, even
            // with a different set.
            cachedGain=parameterSet.panRange.interpolateValue(highPassFreq.getConverter().lookup(1f));
        }
        // Scales the normalized frequency; a cache of 0.8 and a normalized frequency of 0.5 give
        // 0.4.
        return cachedGain*highPassFreq.getConverter().toNormalized(highPassFreq.getValue());
    }

    @Override
    public float readPan(final ParameterSet parameterSet,final int index){
        return 0.5f;
    }
}
