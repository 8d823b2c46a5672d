/*
 * Models a bus as a channel with a fader, an on switch and, when isStereo is true, ten sends, all
 * registered under the config path plus name. The first six sends use the six-tap choices and come
 * in pairs that share one pan; the last four use the five-tap choices. Pan and the L/R switch
 * exist only after bindPan and bindLr, and itemParsed routes parsed item values into these
 * properties.
 */
package lorviDex.channel9;

import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.text.StringCodec;
import lorviDex.channel4.InsertPoint;
import lorviDex.channel4.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ChannelRegistry;
import lorviDex.mix.MixInfo;
import lorviDex.channels2.ChannelConfigBase;

public final class MixBus extends Channel implements ConfigNode {
  private final ProcessContext<?> context;
  /**
   * Both choice sets are static, so every send of every bus shares the same two instances.
   */
  private static final ParameterRange sixTaps = new ChoiceSet("Tap", new InsertPoint[] {
      InsertPoint.forIndex(0, 0),
      InsertPoint.forIndex(2, 1),
      InsertPoint.forIndex(3, 2),
      InsertPoint.forIndex(4, 3),
      InsertPoint.forIndex(5, 4),
      InsertPoint.forIndex(6, 5) });
  private static final ParameterRange fiveTaps = new ChoiceSet("Tap", new InsertPoint[] {
      InsertPoint.forIndex(0, 0),
      InsertPoint.forIndex(2, 1),
      InsertPoint.forIndex(3, 2),
      InsertPoint.forIndex(4, 3),
      InsertPoint.forIndex(5, 4) });

  public MixBus(ChannelConfigBase<?> config, String name, MixInfo settings, boolean isStereo) {
    ConfigGroup group = new ConfigGroup(config.path + name, this);
    this.context = config.context;
    this.settings = settings;
    ChannelRegistry registry = config.registry;
    this.fader = config.context.properties.floatProperty(config.path + name + "/fader", 0.0F, config.defaults.levelRange);
    registry.register(this.fader, true);
    this.enabled = config.context.properties.booleanProperty(config.path + name + "/on", true);
    registry.register(this.enabled, true);
    registry.register(group);
    // Without isStereo, sends is null and no send properties are registered.
    if (!isStereo) {
      this.sends = null;
    } else {
      this.sends = new MixSend[10];
      String prefix = config.path + "/mix/";
      // The buses come first among the send targets, the FX sends after them.
      int base = 0;
      int i = 0;
      for (; i < 6; i++) {
        String path = prefix + StringCodec.format(i + 1);
        // Even slots own a pan and each odd slot shares the pan of the slot before it, so sends 1
        // and 2, 3 and 4, 5 and 6 move together, with targets 0 to 5.
        if (i % 2 == 0) {
          this.sends[i] = new MixSend(path, config, base + i, true, () -> sixTapCurve());
        } else {
          this.sends[i] = new MixSend(path, config, base + i, () -> sixTapCurve(), this.sends[i - 1]);
        }
      }
      // Sends 7 to 10 go to the FX sends, have no pan and use the five-tap
      // choices.
      base = this.context.layout.buses.count;
      for (; i < this.sends.length; i++) {
        String path = prefix + StringCodec.format(i + 1);
        this.sends[i] = new MixSend(path, config, base, false, () -> fiveTapCurve());
        // With 8 buses, sends 7 to 10 target indices 8 to 11.
        base++;
      }
    }
  }

  public final void bindPan(ChannelConfigBase<?> config, String name) {
    this.pan = config.context.properties.floatProperty(config.path + name + "/pan", 0.5F, config.defaults.panRange);
    config.registry.register(this.pan, true);
  }

  public final void bindLr(ChannelConfigBase<?> config, String name) {
    this.stereo = config.context.properties.booleanProperty(config.path + name + "/lr", true);
    config.registry.register(this.stereo, true);
  }

  @Override
  public final void itemParsed(int itemIdx, String value) {
    switch (itemIdx) {
    default:
      break;
    case 1:
      this.enabled.setValue(ConfigGroup.parseBoolean(value), null);
      break;
    case 2:
      // The parsed number goes through the context's level range before it is stored.
      this.fader.setValue(this.context.parameters.levelRange.interpolateValue(ConfigGroup.parseFloat(value)), null);
      break;
    case 3:
      if (this.stereo != null) {
        this.stereo.setValue(ConfigGroup.parseBoolean(value), null);
        break;
      }
      // without an L/R switch, item 3 carries the pan value
    case 4:
      // Writing pan needs bindPan to have run, since pan is created only there.
      float v = Float.parseFloat(value);
      v = this.context.parameters.panRange.interpolateValue(v);
      this.pan.setValue(v, null);
      break;
    }
  }

  private static ParameterRange sixTapCurve() {
    return sixTaps;
  }

  private static ParameterRange fiveTapCurve() {
    return fiveTaps;
  }
}
