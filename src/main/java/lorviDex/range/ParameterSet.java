/*
 * Holds the parameter ranges and scale sets a console family uses, most of them built once by the
 * constructor through factory methods that a subclass supplies. The constructor stores the host
 * first, then fills the fields in a fixed order; the accessor methods hand out whatever the fields
 * hold at call time, so a later reassignment is seen by callers. Some ranges, such as trimRange or
 * iconRange, are left null by this constructor.
 */
package lorviDex.range;

import lorviDex.colors.ColorRange;
import lorviDex.process.ProcessContext;
import lorviDex.scales.DefaultScaleSet;

public abstract class ParameterSet {

  /**
   * These fields are public and not final, so code outside the constructor may replace them.
   */
  public ParameterRange levelRange;
  public ParameterRange colorParam;
  public ParameterRange panRange;
  public ParameterRange gainRange;
  public ParameterRange sendRange;
  public ParameterRange colorRange;
  public ParameterRange tapRange;
  public ParameterRange freqRange;

  public ParameterRange dbRange;
  
  
  /**
   * The two ScaleSet fields are filled by createThresholdScale and createRatioScale.
   */
  public ScaleSet volumeScale;
  public ScaleSet frequencyScale;
  
  public ParameterRange sliderRange;
  public ParameterRange pitchRange;
  public ParameterRange thresholdRange;
  public ParameterRange ratioRange;
  public ParameterRange delayRange;
  public ParameterRange lowRange;
  public ParameterRange highRange;
  public ParameterRange attackRange;
  public ParameterRange releaseRange;
  public ParameterRange holdRange;
  public ParameterRange knobRange;
  public ParameterRange fadeRange;
  public ParameterRange delayScale;
  public ParameterRange filterRange;
  public ParameterRange widthRange;
  public ParameterRange orderRange;
  public ParameterRange mixRange;
  public ParameterRange panParam;

  /**
   * Ranges that only some consoles have; a family that has them sets them in its constructor,
   * the others leave them null.
   */
  public ParameterRange trimRange;
  public ParameterRange dimRange;
  public ParameterRange highPassRange;
  public ParameterRange frequencyRange;
  public ParameterRange qRange;
  /**
   * Compressor knee, and the gate's attack, hold, release, threshold and depth (range), of the
   * consoles whose dynamics have their own ranges.
   */
  public ParameterRange kneeRange;
  public ParameterRange gateAttackRange;
  public ParameterRange gateHoldRange;
  public ParameterRange gateReleaseRange;
  public ParameterRange gateThresholdRange;
  public ParameterRange depthRange;
  /**
   * A channel's icon number; null where a console has no icons.
   */
  public ParameterRange iconRange;

  /**
   * One DefaultScaleSet built at class load and shared by all instances as a static field.
   */
  public static final ScaleSet DEFAULT_MAPPING = new DefaultScaleSet();
  /**
   * Kept for the factory methods; the default colour factories read host.palette.
   */
  protected final ProcessContext<?> host;

  public ParameterSet(ProcessContext<?> host) {
    // host must be assigned before the factory calls below, since createPanRange and
    // createColorRange read it; the factories run before any subclass field initializers, so an
    // override must not rely on fields of its own class.
    this.host = host;

    // The calls run in this order and each result goes straight into its field, so a factory that
    // reads another field sees it set only if that field's call came earlier.
    this.levelRange = this.createLevelRange();
    this.panRange = this.createVolumeRange();
    this.gainRange = this.createGainRange();
    this.sendRange = this.createPanScale();
    this.colorRange = this.createTapRange();
    this.tapRange = this.createFreqRange();
    this.freqRange = this.createSendRange();
    this.sliderRange = this.createDelayRange();
    this.volumeScale = this.createThresholdScale();
    this.frequencyScale = this.createRatioScale();
    this.dbRange = this.createFadeRange();
    this.pitchRange = this.createDelayScale();
    this.thresholdRange = this.createFilterRange();
    this.ratioRange = this.createHighScale();
    this.delayRange = this.createFadeScale();
    this.lowRange = this.createLowRange();
    this.highRange = this.createWidthRange();
    this.attackRange = this.createHighRange();
    this.releaseRange = this.createReleaseRange();
    this.holdRange = this.createAttackRange();
    this.knobRange = this.createHoldRange();
    this.fadeRange = this.createKnobRange();
    this.delayScale = this.createSliderRange();
    this.filterRange = this.createDbRange();
    this.widthRange = this.createPitchRange();
    this.orderRange = this.createOrderRange();
    this.mixRange = this.createMixRange();
    // By default colorParam and panParam each get a separate ColorRange built from the same
    // palette swatches.
    this.colorParam = this.createColorRange();
    this.panParam = this.createPanRange();
  }

  /**
   * Channel colour choices, for properties that ask for their range on every use.
   */
  public final ParameterRange colorConverter() {
    return colorRange;
  }

  /**
   * Returns null unless something, such as a subclass constructor, assigns iconRange; the
   * constructor here never does.
   */
  public final ParameterRange iconConverter() {
    return iconRange;
  }

  /**
   * Compressor ratio choices (a RatioRange, as the dynamics text parsers read lowRange), for
   * ratio properties that hold the choice index.
   */
  public final ParameterRange ratioValues() {
    return lowRange;
  }

  /**
   * Unlike the final converters above, these getters can be overridden.
   */
  public ParameterRange getColorParam() {
    return colorParam;
  }

  public ParameterRange getLowRange() {
    return lowRange;
  }

  public ParameterRange getPanParam() {
    return panParam;
  }

  protected ParameterRange createPanRange() {
    // Each call builds a new ColorRange; host and its palette must be non-null when the
    // constructor runs.
    return new ColorRange("Color", this.host.palette.swatches());
  }

  protected ParameterRange createColorRange() {
    return new ColorRange("Color", this.host.palette.swatches());
  }

  protected abstract ParameterRange createTapRange();

  protected abstract ParameterRange createPanScale();

  protected abstract ParameterRange createVolumeRange();

  protected abstract ParameterRange createLevelRange();

  protected abstract ParameterRange createGainRange();

  protected abstract ParameterRange createSendRange();
  
  /**
   * The only public factory, so callers outside the hierarchy can build a fresh range; the others
   * are protected.
   */
  public abstract ParameterRange createFreqRange();

  protected abstract ParameterRange createKnobRange();
  
  protected abstract ParameterRange createSliderRange();
  
  protected abstract ParameterRange createDbRange();
  
  protected abstract ParameterRange createPitchRange();
  
  protected abstract ScaleSet createThresholdScale();
  
  protected abstract ScaleSet createRatioScale();

  protected abstract ParameterRange createDelayRange();

  protected abstract ParameterRange createOrderRange();

  protected abstract ParameterRange createMixRange();

  protected abstract ParameterRange createReleaseRange();

  protected abstract ParameterRange createAttackRange();

  protected abstract ParameterRange createHoldRange();

  protected abstract ParameterRange createFadeRange();

  protected abstract ParameterRange createDelayScale();

  protected abstract ParameterRange createHighRange();
  
  protected abstract ParameterRange createFilterRange();
  
  protected abstract ParameterRange createWidthRange();
  
  protected abstract ParameterRange createLowRange();

  protected abstract ParameterRange createHighScale();

  protected abstract ParameterRange createFadeScale();
}
