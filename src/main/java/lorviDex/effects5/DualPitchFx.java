/*
 * Defines a two-voice pitch effect: each voice takes five consecutive processor outputs through
 * VoiceParams, so voice one uses outputs 0 to 4 and voice two uses 5 to 9. Two further pitch
 * parameters sit on outputs 10 and 11. getParameters lists all twelve in output order, which means
 * initParams must have run first.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;
import lorviDex.scale.PanScale;

public final class DualPitchFx
  extends EffectModuleBase
{
  public VoiceParams voiceOne;
  public VoiceParams voiceTwo;
  private Property<Float> pitchOne;
  private Property<Float> pitchTwo;
  
  public DualPitchFx(EffectProcessor processor)
  {
    super(processor);
  }
  
  @Override
  public final void initParams()
  {
    voiceOne = new VoiceParams(processor, 0);
    // The offset is 5 because each VoiceParams consumes five outputs, index through index+4; this
    // leaves 10 and 11 free for the pitch parameters.
    voiceTwo = new VoiceParams(processor, 5);
    
    pitchOne = processor.rawOutputs[10].floatParam(new PitchSpecs.PitchOne());
    pitchTwo = processor.rawOutputs[11].floatParam(new PitchSpecs.PitchTwo());
  }
  
  @Override
  public final Property<Float>[] getParameters()
  {
    return new Property[] { voiceOne.semitones, voiceOne.cents, voiceOne.delay, voiceOne.pan, voiceOne.formant, voiceTwo.semitones, voiceTwo.cents, voiceTwo.delay, voiceTwo.pan, voiceTwo.formant, pitchOne, pitchTwo };
  }
  
  @Override
  public final String getName()
  {
    return "Dual Pitch";
  }
  
  @Override
  public final String getCategory()
  {
    return "Pitch";
  }
  
  @Override
  public final String getIconName()
  {
    return "wing_fx_d-pitch_sm";
  }
  
  /** Five consecutive parameters of one voice, starting at the given output index. */
  public static final class VoiceParams
  {
    public final Property<Float> semitones;
    public final Property<Float> cents;
    public final Property<Float> delay;
    public final Property<Float> pan;
    public final Property<Float> formant;
    
    /**
     * The index must leave room for index+4 within rawOutputs; for example, index 5 reads outputs
     * 5, 6, 7, 8 and 9.
     */
    public VoiceParams(EffectProcessor processor, int index)
    {
      semitones = processor.rawOutputs[index].floatParam(new LinearRange("SEMITONES", -12.0F, 12.0F, 1.0F, "", 0, 0.0F));
      cents = processor.rawOutputs[(index + 1)].floatParam(new LinearRange("CENT", -50.0F, 50.0F, 1.0F, "", 0, 0.0F));
      // Delay runs from 0 to 500 in steps of 1 and is shown with an " ms" suffix.
      delay = processor.rawOutputs[(index + 2)].floatParam(new LinearRange("DELAY", 0.0F, 500.0F, 1.0F, " ms", 0, 0.0F));
      pan = processor.rawOutputs[(index + 3)].floatParam(new PanScale());
      // The formant spec receives this voice while the constructor is still running; semitones,
      // cents, delay and pan are already assigned at this point, but formant is not.
      formant = processor.rawOutputs[(index + 4)].floatParam(new FormantSpec(this));
    }
  }
}
