/*
 * Builds a parametric EQ from one on switch and a chosen number of MixSection bands under the
 * channel's "/eq/" path, and turns a band's settings into a filter response on request.
 * applyProcessing passes frequency, gain and q through their converters, picks the curve from the
 * band type and reports whether the result applies.
 */
package lorviDex.channel9;

import lorviDex.filter.ParametricBand;
import lorviDex.filter.ParametricEq;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.filters.FilterResponse;
import lorviDex.channels2.ChannelConfigBase;

public final class Equalizer extends ParametricEq {
  public Equalizer(ChannelConfigBase<?> config, int bandCount) {
    this.eqEnabled = config.context.properties.booleanProperty(config.path + "/eq/on", false);
    config.registry.register(this.eqEnabled);
    this.bands = new MixSection[bandCount];
    // Band numbers start at 1, so bandCount 4 gives bands 1 to 4 in array slots 0 to 3.
    for (int i = 0; i < bandCount; i++)
      this.bands[i] = new MixSection(config.path + "/eq/", config, i + 1, this);
  }

  @Override
  public final float readLevel(ParameterSet ranges, int bandIdx) {
    return this.bands[bandIdx].frequency.getValue();
  }

  @Override
  public final float readPan(ParameterSet ranges, int bandIdx) {
    // Returns the gain inverted, so a gain of 0.25 yields 0.75.
    return 1.0F - this.bands[bandIdx].gain.getValue();
  }

  @Override
  public final boolean applyProcessing(FilterResponse response, float[] levels, int index, boolean initial) {
    ParametricBand cfg = this.bands[index];
    ParameterRange q = cfg.q.getConverter();
    ParameterRange freq = cfg.frequency.getConverter();
    ParameterRange gain = cfg.gain.getConverter();
    int type = cfg.type.getValue().intValue();
    float f = freq.lookup(freq.toNormalized(cfg.frequency.getValue().floatValue()));
    float g = gain.lookup(gain.toNormalized(cfg.gain.getValue().floatValue()));
    float qv = q.lookup(q.toNormalized(cfg.q.getValue().floatValue()));
    // A type outside 0 to 5 returns false without touching levels; types 2 and 3 differ only in
    // the last factor, 1.0 against 0.6.
    switch (type) {
    default:
      return false;
    case 0:
      response.computeButterworthResponse(f, levels, 1.0F);
      break;
    case 1:
      response.computeShelfResponse(f, g, 0.9F, levels);
      break;
    case 2:
      response.computeEqResponse(f, g, qv, levels, 1.0D);
      break;
    case 3:
      response.computeEqResponse(f, g, qv, levels, 0.6D);
      break;
    case 4:
      response.computeShelfResponseInverse(f, g, 0.9F, levels);
      break;
    case 5:
      response.computeBandpassResponse(f, levels, 1.0F);
      break;
    }
    return (this.eqEnabled.getValue().booleanValue() || initial);
  }
}
