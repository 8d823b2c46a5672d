package lorviDex.params;

import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;

/**
 * The ranges a console family's channel strips and effect modules share, beyond those every
 * parameter set has. The family's model makes it in createParameters and fills the fields it
 * offers.
 */
public abstract class ParamContext extends ParameterSet {

  /** Filter band frequency, gain and Q. */
  public ParameterRange frequency;
  public ParameterRange gain;
  public ParameterRange q;
  public ParameterRange highCutFrequency;
  /** Input balance, input delay and channel delay (the trim is the base trimRange). */
  public ParameterRange balanceRange;
  public ParameterRange inputDelayTime;
  public ParameterRange delayTime;
  /** EQ section gain before any band. */
  public ParameterRange defaultGain;
  /** Dynamic EQ band input, output gain and mix. */
  public ParameterRange inputRange;
  public ParameterRange outputGainRange;
  public ParameterRange bandMixRange;
  /** Channel-strip effect gain, level and sample-rate ranges. */
  public ParameterRange gainType;
  public ParameterRange levelType;
  public ParameterRange sampleRate;
  /** Detector hold steps of the dynamics detector model. */
  public ParameterRange detectorHoldRange;

  public ParamContext(ProcessContext<?> host) {
    super(host);
  }
}
