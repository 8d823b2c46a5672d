/*
 * Adds nothing to FilterBandConfig; the constructor passes the base path, parent, band number and
 * EQ settings straight through.
 */
package lorviDex.channel9;

import lorviDex.config2.FilterBandConfig;
import lorviDex.settings.EqSettings;
import lorviDex.channels2.ChannelConfigBase;

public final class MixSection extends FilterBandConfig {
  public MixSection(String graph, ChannelConfigBase<?> parent, int index, EqSettings settings) {
    super(graph, parent, index, settings);
  }
}
