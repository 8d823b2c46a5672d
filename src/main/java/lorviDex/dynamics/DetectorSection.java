/*
 * Dynamics data taken from a DynamicsModule. It reuses the module's on control, mix and gain
 * properties, creates a fresh level value, and binds nine controls to source slots 0 through 8
 * with ranges from the module config. In slot order these are threshold, ratio, hold2, detection
 * mode, attack, hold, release, envelope mode, and a 0/1 boolean stored in attackTime. getMakeup
 * exposes the integer hold2 as a float property.
 */
package lorviDex.dynamics;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.meterscale.Db20Scale;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public final class DetectorSection extends DynamicsData {

  /** Detector hold parameter. */
  public final Property<Integer> hold2;
  /** Detection mode — PEAK or RMS. */
  public final Property<Integer> detectionMode;
  /** Envelope mode — LIN or LOG. */
  public final Property<Integer> envelopeMode;
  /** Parent dynamics module this section belongs to. */
  public final DynamicsModule settings;
  /** Link flag given at construction. */
  public final boolean linked;

  public DetectorSection(final DynamicsModule module, final boolean linkable) {
    super(module.paramStore);
    // The inherited reduction meter is given a dB-scale owner.
    this.reduction.owner = new Db20Scale();
    this.settings = module;
    this.linked = linkable;
    // These three are references to the module's own property objects, so a change made through
    // this section is a change on the module.
    this.enabledFlag = module.onControl;
    this.mix = module.mix;
    this.gain = module.gain;
    this.level = new FloatValue();
    this.threshold = module.sources[0].floatParam(module.config.thresholdRange);
    this.ratio = module.sources[1].floatParam(module.config.ratioRange);
    this.hold2 = module.sources[2].intParam(module.config.detectorHoldRange);
    // The choice labels are listed in the order PEAK, then RMS.
    this.detectionMode = module.sources[3].choiceParam("Detection", new String[]{"PEAK", "RMS"});
    this.attack = module.sources[4].floatParam(module.config.attackRange);
    this.hold = module.sources[5].floatParam(module.config.holdRange);
    this.release = module.sources[6].floatParam(module.config.releaseRange);
    this.envelopeMode = module.sources[7].choiceParam("Envelope", new String[]{"LIN", "LOG"});
    this.attackTime = module.sources[8].boolParam(null, 0, 1);
  }

  /**
   * Each call builds a new converter around the same hold2 property.
   */
  @Override public final Property<Float> getMakeup() { return new IntFloatConverter(this.hold2); }
}
