/*
 * Adds a return trim and a return switch to a routed preamp when bindRtnPreamp is called. It also
 * defines a preamp high-pass filter built from an on switch and a frequency under the "/preamp/"
 * path.
 */
package lorviDex.channel9;

import org.dranevik.mixingstation.core.data.console.channels.items.PreampWithRouting;

import lorviDex.filter.HighPassFilter;
import lorviDex.range.ParameterRange;
import lorviDex.filters.FilterResponse;
import lorviDex.channels2.ChannelConfigBase;

public final class Preamp extends PreampWithRouting {
  public final void bindRtnPreamp(ChannelConfigBase<?> config) {
    returnTrim = config.context.properties.floatProperty(config.path + "/preamp/rtntrim", 0.0F, config.defaults.trimRange);
    config.registry.register(returnTrim);
    returnOn = config.context.properties.booleanProperty(config.path + "/preamp/rtnsw", false);
    config.registry.register(returnOn);
  }

  public static final class PreampFilter extends HighPassFilter {
    public PreampFilter(ChannelConfigBase<?> config) {
      this.highPassEnabled = config.context.properties.booleanProperty(config.path + "/preamp/hpon", false);
      config.registry.register(this.highPassEnabled);
      this.highPassFreq = config.context.properties.floatProperty(config.path + "/preamp/hpf", 0.0F,
          config.defaults.highPassRange);
      config.registry.register(this.highPassFreq);
    }

    @Override
    public final boolean applyProcessing(FilterResponse response, float[] levels, int index, boolean initial) {
      ParameterRange hpfRange = this.highPassFreq.getConverter();
      // The stored frequency is passed to lookup as it is.
      float hpf = hpfRange.lookup(this.highPassFreq.getValue().floatValue());
      // The response is computed whether or not the filter is on; the return value only reports
      // hpon, and initial is not consulted.
      response.computeLinkwitzRileyResponse(hpf, levels);
      return this.highPassEnabled.getValue().booleanValue();
    }
  }
}
