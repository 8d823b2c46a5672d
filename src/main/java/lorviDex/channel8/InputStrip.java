/*
 * Builds a strip's input stage. Polarity, trim and balance properties are created from the strip's
 * process-context property store, and each one is registered with the strip's registry right after
 * it is created. Trim and balance start at 0 and take their ranges from the strip defaults. The
 * optional sidechain FilterSection supplies the bands that getEffects returns.
 */
package lorviDex.channel8;

import lorviDex.process.ProcessContext;
import lorviDex.filter.FilterBand;
import lorviDex.channel8.ChannelConfig;
import lorviDex.property.Property;
import lorviDex.strips.StripBase;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class InputStrip extends PreampData {

  /** Sidechain filter section. */
  public final FilterSection sidechain;
  /** Balance control. */
  public Property<Float> balance;

  /**
   * Creates an InputStrip linked to the given Strip, optionally including sidechain filters.
   */
  public InputStrip (final StripBase strip, final boolean sidechain) {
    // This cast fails with ClassCastException if strip.defaults is not a ParamContext; it supplies
    // the trim and balance ranges.
    final var channel = (lorviDex.params.ParamContext) strip.defaults;
    this.sidechain = sidechain ? new FilterSection(strip) : null;
    // For a strip key "ch1" the three properties are stored under "ch1.in.set.inv",
    // "ch1.in.set.trim" and "ch1.in.set.bal".
    final var prefix = strip.getKey() + ".in.set.";
    this.polarity = ((ProcessContext) strip.context).properties.booleanProperty(prefix + "inv", false);
    strip.registry.register(this.polarity);
    this.trim = ((ProcessContext) strip.context).properties.floatProperty(prefix + "trim", 0.0f, channel.trimRange);
    strip.registry.register(this.trim);
    this.balance = ((ProcessContext) strip.context).properties.floatProperty(prefix + "bal", 0.0f, channel.balanceRange);
    strip.registry.register(this.balance);
  }

  @Override public final FilterBand[] getEffects() {
    // Without a sidechain this returns a fresh empty array, not null, so callers can loop over the
    // result without a null check.
    if (this.sidechain == null) return new FilterBand[0];
    return new FilterBand[] { this.sidechain.lowCut, this.sidechain.highCut };
  }
}
