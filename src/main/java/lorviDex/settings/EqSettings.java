/*
 * Base for an EQ block: subclasses supply the bands, reset and parameter setting, while the on
 * switch sits in eqEnabled.
 */
package lorviDex.settings;

import lorviDex.annotation2.Bindable;
import lorviDex.binding.Binding;
import lorviDex.filter.ParametricBand;
import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.EffectProcessor;

public abstract class EqSettings implements Switchable, EffectProcessor {

  @Binding(key = "peq.on")
  public Property<Boolean> eqEnabled;

  @Bindable
  public abstract ParametricBand[] getBands();

  @Override
  public final Property<Boolean> getEnabled() {
    // Final, so every subclass reports eqEnabled; it is null until assigned.
    return this.eqEnabled;
  }

  public abstract void reset();

  public abstract void setParam(int index, Object value);
}
