/*
 * Builds a loudspeaker processing module with crossovers, tilt, alignment, a dynamic EQ and a
 * limiter, spread over raw output slots 0 to 23. Slots 11 to 19 are not bound here. They belong to
 * a CompressorEngine started at offset 11 and tied to the Dyn EQ switch. getParameters flattens
 * everything into one 24-entry Property<Float> array, wrapping integer choices and booleans in
 * float adapters so that position i matches rawOutputs[i]. The class also acts as its own
 * converter holder for both crossover type choices.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.dynamics2.Compressor.CompressorEngine;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;

public final class SpeakerProcessorPreset extends EffectModuleBase implements ConverterHolder {

    private Property<Float>   crossoverLow,  crossoverHigh;
    private Property<Integer> crossoverLowType, crossoverHighType;
    private Property<Float>  tiltFreq, tiltGain;
    private Property<Float>  phase, distance, position;
    private Property<Boolean> invert;
    private Property<Boolean> dynEq;
    private CompressorEngine dynEqParams;
    private Property<Boolean> limit, limitRms;
    private Property<Float>   limitThreshold, limitRelease;

    public SpeakerProcessorPreset(EffectProcessor proc) { super(proc); }

    @Override public void initParams() {
        crossoverLow = this.processor.rawOutputs[0].floatParam(this.processor.context.frequencyRange);
        // The crossover type is an integer choice, and passing this as the ConverterHolder ties it
        // to getConverter. These short codes and the ChoiceSet labels have to stay in the same
        // order, from FLAT at 0 to LR48 at 10.
        crossoverLowType = this.processor.rawOutputs[1].choiceParam(new String[]{"FLAT","BW6","BW12", "BS12","LR12","BW18","BW24","BS24","LR24","BW48","LR48"}, this);
        crossoverHigh = this.processor.rawOutputs[2].floatParam(this.processor.context.frequencyRange);
        // This uses the same eleven codes as the low crossover. Editing one list without the other
        // would make the two selectors disagree.
        crossoverHighType = this.processor.rawOutputs[3].choiceParam(new String[]{"FLAT","BW6","BW12", "BS12","LR12","BW18","BW24","BS24","LR24","BW48","LR48"}, this);
        tiltFreq = this.processor.rawOutputs[4].floatParam("Tilt freq", 100f, 10000f, 120f, true,  " Hz", 0, 0);
        tiltGain = this.processor.rawOutputs[5].floatParam("Tile gain",  -6f,     6f,    0.1f,false,   " dB", 1, 0.5f);
        phase = this.processor.rawOutputs[6].floatParam("Phase", 0,180, 5, false, "", 0, 0f);
        invert = this.processor.rawOutputs[7].boolParam("Invert");
        distance = this.processor.rawOutputs[8].floatParam("Distance",0f,5f,0.01f,false,"m", 2,0f);
        position = this.processor.rawOutputs[9].floatParam("Position",-5f,5f,0.01f,false,"m", 2,0.5f);
        dynEq = this.processor.rawOutputs[10].boolParam("Dyn EQ");
        // The engine receives the processor, the context, start offset 11 and the dynEq switch, so
        // the dynamic EQ section is tied to the switch in slot 10.
        dynEqParams = new CompressorEngine(this.processor, this.processor.context, 11, dynEq);
        // The limiter controls resume at slot 20, immediately after the engine's nine positions.
        limit = this.processor.rawOutputs[20].boolParam("Limit");
        limitThreshold = this.processor.rawOutputs[21].floatParam("Limit thr", -24f,0f,0.1f,false," dB",1, 0f);
        limitRms = this.processor.rawOutputs[22].boolParam("Limit RMS");
        limitRelease = this.processor.rawOutputs[23].floatParam("Limit rel", 50f,2000f,120f,true," ms",0, 0f);
    }

    @SuppressWarnings("unchecked") @Override public Property<Float>[] getParameters() {
        // Nine null placeholders reserve positions 11 to 19, so the limiter entries keep positions
        // 20 to 23. The nulls are overwritten by the copy below.
        Property<Float>[] out = new Property[]{
                crossoverLow, new IntFloatConverter(crossoverLowType),
                crossoverHigh, new IntFloatConverter(crossoverHighType),
                tiltFreq, tiltGain, phase, new FloatChoiceProperty(invert),
                distance, position,
                new FloatChoiceProperty(dynEq),
                null,null,null,null,null,null,null,null,null,
                new FloatChoiceProperty(limit),
                limitThreshold,
                new FloatChoiceProperty(limitRms),
                limitRelease};
        // slots 11..19 hold the dynamic EQ parameters
        System.arraycopy(dynEqParams.getParameters(), 0, out, 11, 9);
        // The result has 24 entries. The copy requires the engine to return at least nine
        // parameters, otherwise arraycopy throws an out-of-bounds exception; any entries past the
        // ninth are ignored.
        return out;
    }
    /**
     * A new ChoiceSet is built on each call. Each Choice pairs a label with two identical numbers,
     * 0 to 10, which match the positions of the short codes used in initParams.
     */
    @Override public ParameterRange getConverter() {
        return new ChoiceSet("Filter", new Choice[]{
                new Choice("Flat",0,0), new Choice("Butterworth 6",1,1),
                new Choice("Butterworth 12",2,2), new Choice("Bessel 12",3,3),
                new Choice("Linkwitz-Riley 12",4,4), new Choice("Butterworth 18",5,5),
                new Choice("Butterworth 24",6,6), new Choice("Bessel 24",7,7),
                new Choice("Linkwitz-Riley 24",8,8), new Choice("Butterworth 48",9,9),
                new Choice("Linkwitz-Riley 48",10,10)});
    }
    @Override public String getName() { return "Speaker Processor"; }
    @Override public String getCategory() { return "Misc"; }
    @Override public String getIconName() { return "wing_fx_spkpro_sm"; }
}
