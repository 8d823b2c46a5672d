/*
 * Registers an insert's on switch, off by default, and its selection, 0 by default, under the
 * channel's "/insert/" path; isStereo is only kept in a private field.
 */
package lorviDex.channel9;

import lorviDex.config2.InsertConfig;
import lorviDex.channels2.ChannelConfigBase;

public final class InsertSection extends InsertConfig {
  private final boolean enabled2;

  public InsertSection(ChannelConfigBase<?> config, boolean isStereo) {
    this.enabled2 = isStereo;
    this.enabled = config.context.properties.booleanProperty(config.path + "/insert/on", false);
    config.registry.register(this.enabled);
    this.source = config.context.properties.integerProperty(config.path + "/insert/sel", 0);
    config.registry.register(this.source);
  }
}
