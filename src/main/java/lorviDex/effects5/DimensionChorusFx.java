/*
 * Defines a chorus effect module that binds six consecutive processor outputs to properties: four
 * on/off switches, a two-choice mode and a dry switch. initParams assigns every field, and they
 * stay null until it runs, so getParameters is only meaningful afterwards. The module also
 * supplies its display name, category and icon key.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;

public final class DimensionChorusFx
  extends EffectModuleBase
{
  private Property<Boolean> switchOne;
  private Property<Boolean> switchTwo;
  private Property<Boolean> switchThree;
  private Property<Boolean> switchFour;
  private Property<Float> mode;
  private Property<Boolean> dryMix;
  
  public DimensionChorusFx(EffectProcessor processor)
  {
    super(processor);
  }
  
  @Override
  public final void initParams()
  {
    switchOne = processor.rawOutputs[0].boolParam("1");
    switchTwo = processor.rawOutputs[1].boolParam("2");
    switchThree = processor.rawOutputs[2].boolParam("3");
    switchFour = processor.rawOutputs[3].boolParam("4");
    // Output 4 is the only multi-choice control here; its labels are passed in display order with
    // 0.0F as the last argument.
    mode = processor.rawOutputs[4].floatParam(new String[] { "MONO", "STEREO" }, "MODE", 0.0F);
    dryMix = processor.rawOutputs[5].boolParam("DRY");
  }
  
  @Override
  public final Property<Float>[] getParameters()
  {
    // The boolean properties are wrapped in FloatChoiceProperty so every element fits a
    // Property<Float> array, while mode is already Float and goes in unwrapped; the order matches
    // output indices 0 to 5.
    return new Property[] { new FloatChoiceProperty(switchOne), new FloatChoiceProperty(switchTwo), new FloatChoiceProperty(switchThree), new FloatChoiceProperty(switchFour), mode, new FloatChoiceProperty(dryMix) };
  }
  
  @Override
  public final String getName()
  {
    return "Dimension Chorus";
  }
  
  @Override
  public final String getCategory()
  {
    return "Modulation";
  }
  
  @Override
  public final String getIconName()
  {
    return "wing_fx_dimcrs_sm";
  }
}
