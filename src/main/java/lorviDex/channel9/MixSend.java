/*
 * Models one send with a level, a group-on flag and a tap, plus either its own pan or one shared
 * with another send, all registered under the given path. With tap 5, hasNoLevel is true,
 * getEnabledState exposes the group-on flag and isEnabled follows it; with any other tap the send
 * counts as enabled. itemParsed fills these properties from parsed item values.
 */
package lorviDex.channel9;

import lorviDex.process.ProcessContext;
import lorviDex.channel4.Send;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.range.ConverterHolder;
import lorviDex.registry.ChannelRegistry;
import lorviDex.channels2.ChannelConfigBase;

public final class MixSend extends Send implements ConfigNode {
  private final ProcessContext<?> context;
  private boolean panEnabled;

  public MixSend(String path, ChannelConfigBase<?> config, int index, boolean hasPan, ConverterHolder curve) {
    super(index);
    ConfigGroup group = new ConfigGroup(path, this);
    // saveEnabled goes with each property registration, and the config group is registered only
    // when it is true.
    boolean export = config.saveEnabled;
    this.context = config.context;
    ChannelRegistry registry = config.registry;
    this.level = config.context.properties.floatProperty(path + "/level", 0.0F, config.defaults.levelRange);
    registry.register(this.level, export);
    this.enabled = config.context.properties.booleanProperty(path + "/grpon", false);
    registry.register(this.enabled, export);
    this.tap = config.context.properties.integerProperty(path + "/tap", 0, curve);
    registry.register(this.tap, export);
    if (hasPan) {
      this.panEnabled = true;
      this.pan = config.context.properties.floatProperty(path + "/pan", 0.5F, config.defaults.panRange);
      registry.register(this.pan, export);
    }
    if (export)
      registry.register(group);
  }

  public MixSend(String path, ChannelConfigBase<?> config, int index, ConverterHolder curve, Send copyPanFrom) {
    // Built with hasPan false, then takes over the other send's pan property, so both read and
    // write one pan while this send's createOutput gives a constant false.
    this(path, config, index, false, curve);
    this.pan = copyPanFrom.pan;
    this.panEnabled = false;
  }

  @Override
  public final Property<Boolean> getEnabledState() {
    return hasNoLevel() ? this.enabled : null;
  }

  @Override
  public final boolean hasNoLevel() {
    return (this.tap != null && this.tap.getValue().intValue() == 5);
  }

  @Override
  public final boolean isEnabled() {
    return (!hasNoLevel() || this.enabled.getValue().booleanValue());
  }

  @Override
  public final void itemParsed(int itemIdx, String value) {
    switch (itemIdx) {
    default:
      break;
    case 2:
      this.enabled.setValue(ConfigGroup.parseBoolean(value), null);
      break;
    case 1:
      this.level.setValue(this.context.parameters.levelRange.interpolateValue(ConfigGroup.parseFloat(value)), null);
      break;
    case 3:
      // Unknown strings fall to the default and store tap 0, the same as "IN/LC".
      switch (value) {
      case "IN/LC":
      default:
        this.tap.setValue(0, null);
        break;
      case "PREEQ":
        this.tap.setValue(1, null);
        break;
      case "POSTEQ":
        this.tap.setValue(2, null);
        break;
      case "PRE":
        this.tap.setValue(3, null);
        break;
      case "POST":
        this.tap.setValue(4, null);
        break;
      case "GRP":
        this.tap.setValue(5, null);
        break;
      }
      break;
    case 4:
      // pan is null for a send built with hasPan false and given no shared pan, so item 4 needs
      // one of those.
      float v = this.context.parameters.panRange.interpolateValue(Float.parseFloat(value));
      this.pan.setValue(v, null);
      break;
    }
  }

  @Override
  public final Property<Boolean> createOutput(ProcessContext<?> context) {
    // The flag is looked up by the mode index of the target at this send's index.
    return this.panEnabled ? context.getChannelFlag(context.targets[this.index].mode.index) : BaseProperty.of(Boolean.FALSE);
  }
}
