/*
 * Draws the frequency response of one filter band into a buffer the caller supplies. renderBand
 * reads the band's type, gain, Q and frequency properties through their ParameterRange converters.
 * A ResponseProvider fills in what the band lacks: a fallback type from bandCount, a default gain,
 * and a level and normalized frequency offset for each type. The resolved type picks which
 * FilterResponse routine writes into the array. HighPassFilter and ParametricEq pass themselves as
 * the provider.
 */
package lorviDex.filter;

import lorviDex.filters.FilterResponse;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

import java.util.Arrays;

public final class BandResponse{

    // ========== Interface For Data ==========

    public interface ResponseProvider{
        /**
         * renderBand uses the returned value as the filter type, not as a count, whenever the band
         * has no type property.
         */
        int bandCount();

        /**
         * Level multiplier handed to the response routines for the resolved type; the shelf slope
         * variants scale it further.
         */
        float bandLevel(int type);

        /**
         * Added to the band's normalized frequency before lookup, so it shifts the frequency in
         * normalized units.
         */
        float bandOffset(int type);

        /**
         * Gain used when the band has no gain property; the FLAT type then fills the whole buffer
         * with it.
         */
        default float defaultLevel(){return 0.0f;}
    }

    // ========== Rendering ==========

    /**
     * Renders a single band into the response buffer using the generic ranges.
     */
    public static void renderBand(final FilterBand band,final FilterResponse filterResponse,
                                  final float[] response,final ResponseProvider provider){

        // Fallback type for a band with no type property; HighPassFilter returns 3 here, which is
        // FilterFactory.LO_CUT.
        int type=provider.bandCount();
        if(band.getType()!=null){
            final Property<Integer> typeProperty=band.getType();
            final ParameterRange typeRange=band.getType().getConverter();
            // The stored value is normalized and looked up again through the same range before the
            // int cast, so the type is whatever that lookup yields.
            type=(int)typeRange.lookup(typeRange.toNormalized(typeProperty.getValue()));
        }
        float gain=provider.defaultLevel();
        final Property<Float> gainProperty=band.getGain();
        if(gainProperty!=null){
            final ParameterRange gainRange=gainProperty.getConverter();
            gain=gainRange.lookup(gainRange.toNormalized(gainProperty.getValue()));
        }
        // Q defaults to 1 when the band has no Q property, as with HighPassFilter and
        // FilterBandBase.
        float bandQ=1f;
        final Property<Float> qProperty=band.getQ();
        if(qProperty!=null){
            final ParameterRange qRange=qProperty.getConverter();
            bandQ=qRange.lookup(qRange.toNormalized(qProperty.getValue()));
        }
        final float level=provider.bandLevel(type);
        final Property<Float> frequencyProperty=band.getFrequency();
        // The frequency property is read without a null check, so every band rendered here must
        // supply one.
        final ParameterRange frequencyRange=frequencyProperty.getConverter();
        final float offset=provider.bandOffset(type);
        // The offset is added in normalized units before lookup; normalized 0.4 plus an offset of
        // 0.1 looks up the value at 0.5.
        final float frequencyValue=frequencyRange.toNormalized(frequencyProperty.getValue())+offset;
        final float freq=frequencyRange.lookup(frequencyValue);
        // Types with no case here, such as AV_EQ, NOTCH and the ids 20 to 32, leave the buffer
        // unchanged.
        switch(type){
            case FilterFactory.HI_CUT6:
                filterResponse.computeHighCutResponse(freq,response,6);
                break;
            case FilterFactory.HI_CUT12:
                filterResponse.computeHighCutResponse(freq,response,12);
                break;
            case FilterFactory.HI_CUT18:
                filterResponse.computeHighCutResponse(freq,response,18);
                break;
            case FilterFactory.HI_CUT24:
                filterResponse.computeHighCutResponse(freq,response,24);
                break;
            case FilterFactory.LO_CUT6:
                // The low-cut types receive the range and the normalized value rather than the
                // looked-up frequency.
                filterResponse.computeHighCutResponseReversed(frequencyRange,frequencyValue,response,6);
                break;
            case FilterFactory.LO_CUT12:
                filterResponse.computeHighCutResponseReversed(frequencyRange,frequencyValue,response,12);
                break;
            case FilterFactory.LO_CUT18:
                filterResponse.computeHighCutResponseReversed(frequencyRange,frequencyValue,response,18);
                break;
            case FilterFactory.LO_CUT24:
                filterResponse.computeHighCutResponseReversed(frequencyRange,frequencyValue,response,24);
                break;
            case FilterFactory.BP:
                filterResponse.computeEqResponse(freq,gain,bandQ,response,level);
                // Band-pass reuses the EQ curve, then subtracts the gain from every bin, shifting
                // the whole curve down by the gain.
                for(int i=0;i<response.length;i++)
                    response[i]-=gain;
                break;

            case FilterFactory.HI_CUT:
                filterResponse.computeBandpassResponse(freq,response,level);
                break;
            case FilterFactory.LO_CUT:
                filterResponse.computeButterworthResponse(freq,response,level);
                break;

            case FilterFactory.SHELF_LO:
                filterResponse.computeShelfResponse(freq,gain,level,response);
                break;
            case FilterFactory.SHELF_HI:
                filterResponse.computeShelfResponseInverse(freq,gain,level,response);
                break;
            case FilterFactory.SHELF_LO_6:
                // The shelf slope variants scale the provider level: by 0.9 for the 6 dB types and
                // by 1.01 for the 12 dB types.
                filterResponse.computeShelfResponse(freq,gain,level*0.9f,response);
                break;
            case FilterFactory.SHELF_LO_12:
                filterResponse.computeShelfResponse(freq,gain,1.01f*level,response);
                break;
            case FilterFactory.SHELF_HI_6:
                filterResponse.computeShelfResponseInverse(freq,gain,level*0.9f,response);
                break;
            case FilterFactory.SHELF_HI_12:
                filterResponse.computeShelfResponseInverse(freq,gain,level*1.01f,response);
                break;

            case FilterFactory.FLAT:
                // Every bin gets the same gain, giving a horizontal line.
                Arrays.fill(response,gain);
                break;
            case FilterFactory.PARAMETRIC_EQ:
                filterResponse.computeEqResponse(freq,gain,bandQ,response,level);
                break;
        }
    }

}
