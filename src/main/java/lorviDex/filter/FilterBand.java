/*
 * Defines what every EQ or filter band offers: bindable enabled, frequency, gain and Q properties,
 * two labels and an apply action. It also takes the type from TypedBand and the processing methods
 * from EffectProcessor. FilterBandBase supplies a band that has only an on switch and a frequency.
 */
package lorviDex.filter;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import org.dranevik.mixingstation.core.data.console.channels.items.EffectProcessor;

public interface FilterBand extends TypedBand, EffectProcessor{
    @Bindable public Property<Boolean> getEnabled();

    @Bindable public Property<Float> getFrequency();

    @Bindable public Property<Float> getGain();

    @Bindable public Property<Float> getQ();

    String getLabel();

    String getShortLabel();

    void apply();

    /**
     * Gain, Q and type are null here, so BandResponse.renderBand falls back to the provider's
     * default gain, a Q of 1 and the provider's bandCount as the type.
     */
    abstract class FilterBandBase implements FilterBand{

        public Property<Boolean> enabled;

        public Property<Float> frequency;

        @Override
        public final Property<Boolean> getEnabled(){
            return enabled;
        }

        @Override
        public final Property<Float> getFrequency(){
            return frequency;
        }

        @Override
        public final float readLevel(ParameterSet parameterSet,int index){
            // Normalizes the frequency through the parameter set's panRange, not through the
            // frequency property's own converter.
            return parameterSet.panRange.toNormalized(frequency.getValue());
        }

        @Override
        public final float readPan(ParameterSet parameterSet,int index){
            // Pan is fixed at the centre value 0.5.
            return 0.5f;
        }

        @Override
        public final Property<Float> getGain(){return null;}

        @Override
        public final Property<Float> getQ(){return null;}

        @Override
        public Property<Integer> getType(){
            return null;
        }

    }

}
