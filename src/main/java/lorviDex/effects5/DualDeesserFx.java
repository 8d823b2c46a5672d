/*
 * Defines a two-band de-esser module: four band amounts plus gender and stereo-mode choices are
 * bound to processor outputs 0 to 5. It exposes them in that same order with its name, category
 * and icon key. The fields are public, so other code can read them directly once initParams has
 * assigned them.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;

public final class DualDeesserFx
  extends EffectModuleBase
{
  public Property<Float> lowBand;
  public Property<Float> highBand;
  public Property<Float> lowBandSide;
  public Property<Float> highBandSide;
  public Property<Float> gender;
  public Property<Float> stereoMode;
  
  public DualDeesserFx(EffectProcessor processor)
  {
    super(processor);
  }
  
  @Override
  public final void initParams()
  {
    // All four band controls share one linear range from 0 to 50 in steps of 1 with no unit
    // suffix; outputs 2 and 3 are the side-channel counterparts of outputs 0 and 1.
    lowBand = processor.rawOutputs[0].floatParam(new LinearRange("LOW", 0.0F, 50.0F, 1.0F, "", 0, 0.0F));
    highBand = processor.rawOutputs[1].floatParam(new LinearRange("HIGH", 0.0F, 50.0F, 1.0F, "", 0, 0.0F));
    lowBandSide = processor.rawOutputs[2].floatParam(new LinearRange("LOW (Side)", 0.0F, 50.0F, 1.0F, "", 0, 0.0F));
    highBandSide = processor.rawOutputs[3].floatParam(new LinearRange("HIGH (Side)", 0.0F, 50.0F, 1.0F, "", 0, 0.0F));
    // Outputs 4 and 5 are two-entry choices whose labels are given in display order.
    gender = processor.rawOutputs[4].floatParam(new String[] { "f", "m" }, "GENDER", 0.0F);
    stereoMode = processor.rawOutputs[5].floatParam(new String[] { "st", "ms" }, "MODE", 0.0F);
  }
  
  @Override
  public final Property<Float>[] getParameters()
  {
    return new Property[] { lowBand, highBand, lowBandSide, highBandSide, gender, stereoMode };
  }
  
  @Override
  public final String getName()
  {
    return "Dual Deesser";
  }
  
  @Override
  public final String getCategory()
  {
    return "Dynamics";
  }
  
  @Override
  public final String getIconName()
  {
    return "wing_fx_de-s2_sm";
  }
}
