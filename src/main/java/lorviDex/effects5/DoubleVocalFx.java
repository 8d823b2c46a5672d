/*
 * Defines a vocal doubling effect that maps three processor outputs to a five-way mode choice and
 * two amount controls, mix and spread. It exposes them in output order alongside its name,
 * category and icon key.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;

public final class DoubleVocalFx
  extends EffectModuleBase
{
  private Property<Float> mode;
  private Property<Float> mix;
  private Property<Float> spread;
  
  public DoubleVocalFx(EffectProcessor processor)
  {
    super(processor);
  }
  
  @Override
  public final void initParams()
  {
    // The mode labels are passed in display order; output 0 holds the choice and outputs 1 and 2
    // hold the amounts.
    mode = processor.rawOutputs[0].floatParam(new String[] { "TIGHT", "LOOSE", "GROUP", "DETUNE", "THICK" }, "MODE", 0.0F);
    mix = processor.rawOutputs[1].floatParam(new AmountSpecs.Amount("MIX"));
    spread = processor.rawOutputs[2].floatParam(new AmountSpecs.Amount("SPREAD"));
  }
  
  @Override
  public final Property<Float>[] getParameters()
  {
    // Array order mirrors output indices 0, 1, 2, and the fields are null until initParams runs.
    return new Property[] { mode, mix, spread };
  }
  
  @Override
  public final String getName()
  {
    return "Double Vocal";
  }
  
  @Override
  public final String getCategory()
  {
    return "Pitch";
  }
  
  @Override
  public final String getIconName()
  {
    return "wing_fx_double_sm";
  }
}
