/*
 * Declares the bindable dynamics controls a subclass must supply, and holds a level value and a
 * gain reduction value.
 */
package lorviDex.settings;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

public abstract class DynamicsSettings implements Switchable {

  @Bindable
  public abstract Property<Float> getGain();

  @Bindable
  public abstract Property<Float> getRatio();

  @Bindable
  public abstract Property<Float> getAttack();

  @Bindable
  public abstract Property<Float> getThreshold();

  @Bindable
  public abstract Property<Float> getRelease();

  @Bindable
  public abstract Property<Float> getKnee();

  @Bindable
  public abstract Property<Float> getMakeup();

  @Bindable
  public abstract Property<Float> getRange();

  @Bindable
  public abstract Property<Integer> getLookahead();

  @Bindable
  public abstract Property<Float> getMix();

  public FloatValue level;
  /**
   * reduction is final: pass one in to share it with other code, or the no-argument constructor
   * makes a new FloatValue; level is set by neither constructor.
   */
  public final FloatValue reduction;

  public DynamicsSettings(FloatValue reduction) {
    this.reduction = reduction;
  }

  public DynamicsSettings() {
    this.reduction = new FloatValue();
  }
}
