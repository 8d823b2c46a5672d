/*
 * One effect unit whose algorithm is chosen by name. The constructor registers a name, an on/off
 * flag and a level at the first three addresses of the unit's block, then 263 parameter slots
 * after them. A ChoiceIndexProperty turns the name into an index into PRESET_NAMES, and
 * createModule turns that index into the matching effect, which builds its controls from its own
 * range of the shared params array. The slots are filled before attach, which is the constructor's
 * last step.
 */
package lorviDex.fxmodule;

import lorviDex.address.Addresses;
import lorviDex.modules.ModuleInfo;
import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleHost;
import lorviDex.effects6.AmbienceReverb;
import lorviDex.effects6.ChamberReverb;
import lorviDex.effects6.ChorusEffect;
import lorviDex.effects6.DetuneEffect;
import lorviDex.effects6.DrumHallEffect;
import lorviDex.effects6.DrumPlateEffect;
import lorviDex.effects6.FlangerEffect;
import lorviDex.effects6.GatedReverbEffect;
import lorviDex.effects6.LargeHallEffect;
import lorviDex.effects6.LargePlateEffect;
import lorviDex.effects6.ModDelayEffect;
import lorviDex.effects6.MonoDelayEffect;
import lorviDex.effects6.NotSupportedEffect;
import lorviDex.effects6.PhaserEffect;
import lorviDex.effects6.PitchShiftEffect;
import lorviDex.effects6.PongDelayEffect;
import lorviDex.effects6.ReverbEffect;
import lorviDex.effects6.ReverseDelayEffect;
import lorviDex.effects6.ReverseEffect;
import lorviDex.effects6.RoomEffect;
import lorviDex.effects6.RotaryModulation;
import lorviDex.effects6.SmallPlateReverb;
import lorviDex.effects6.SpringReverb;
import lorviDex.effects6.StudioDelay;
import lorviDex.effects6.TapeDelay;
import lorviDex.effects6.TremoloModulation;
import lorviDex.effects6.TwoDelay;
import lorviDex.effects6.VibratoModulation;
import lorviDex.effects6.VocalHall;
import lorviDex.effects6.VocalPlate;
import lorviDex.options.Option;
import lorviDex.binding2.BindingFactory;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;
import lorviDex.adapters.ChoiceIndexProperty;

public final class ReverbAlgorithm extends ModuleHost {

  /**
   * Effects reach this array through their config, and they set a coder on each slot they use
   * before building a property from it.
   */
  public final BindingFactory[] params;

  /**
   * Positions here are algorithm indexes: the name at position n selects case n in createModule.
   * For example, "Chamber" at 8 gives ChamberReverb.
   */
  private static final String[] PRESET_NAMES = new String[] { "Small Hall", "Large Hall", "Drum Hall", "Vocal Hall",
      "Small Plate", "Large Plate", "Drum Plate", "Vocal Plate", "Chamber", "Room", "Ambience", "Gated", "Reverse",
      "Spring", "Studio Delay", "2-Tap Delay", "Modulated Delay", "Mono Delay", "Pong Delay", "Tape Delay",
      "Reverse Delay", "Chorus", "Flanger", "Phaser", "Tremolo / Pan", "Vibrato", "Rotary", "Pitch Shift", "Detune" };

  public final Property<Boolean> enabled;
  public final Property<Float> level;

  public ReverbAlgorithm(Property<ChannelSource> input, int index, ProcessContext<?> ctx) {
    super(input);
    // Addition binds tighter than bitwise or, so this is 0x1000000 | (index + 4004). Index 0 gives
    // 0x1000000 | 4004, and each following unit index gives the next block value.
    int baseAddr = 0x1000000 | index + 4004;
    ItemRegistry reg = ctx.getRegistry();
    // Sub-address 0 holds the algorithm name, which starts at the first preset name and is given
    // an empty option array.
    Property<String> algorithmName = ctx.properties.stringProperty(Addresses.of(baseAddr, 0), "Small Hall",
        new Option[0]);
    reg.register(algorithmName);
    enabled = ctx.properties.booleanProperty(Addresses.of(baseAddr, 1), false);
    reg.register(enabled);
    level = ctx.properties.floatProperty(Addresses.of(baseAddr, 2), 0f, ctx.parameters.levelRange);
    reg.register(level);
    this.modeSelector = new ChoiceIndexProperty(algorithmName, PRESET_NAMES, null);
    // Registering this unit as a listener lets it react when the chosen name changes.
    this.modeSelector.addListener(this);
    // Parameter slots shared by all algorithms; each algorithm uses its own index range
    this.params = new BindingFactory[263];
    // Slot i takes sub-address 3 + i, after name, enabled and level, so sub-addresses 3 to 265 are
    // in use.
    for (int i = 0; i < params.length; i++) {
      BindingFactory param = new BindingFactory(reg, Addresses.of(baseAddr, 3 + i), 0);
      params[i] = param;
      reg.register(param);
    }
    // This runs only after params is filled, so any effect created here finds every slot already
    // present.
    this.attach(modeSelector.getValue(), this);
  }

  @Override
  public final ChannelSource createModule(int index) {
    // The cases follow PRESET_NAMES order. Any index outside 0 to 28 returns NotSupportedEffect
    // instead of throwing.
    switch (index) {
    case 0:
      return new ReverbEffect(this);

    case 1:
      return new LargeHallEffect(this);

    case 2:
      return new DrumHallEffect(this);

    case 3:
      return new VocalHall(this);

    case 4:
      return new SmallPlateReverb(this);

    case 5:
      return new LargePlateEffect(this);

    case 6:
      return new DrumPlateEffect(this);

    case 7:
      return new VocalPlate(this);

    case 8:
      return new ChamberReverb(this);

    case 9:
      return new RoomEffect(this);

    case 10:
      return new AmbienceReverb(this);

    case 11:
      return new GatedReverbEffect(this);

    case 12:
      return new ReverseEffect(this);

    case 13:
      return new SpringReverb(this);

    case 14:
      return new StudioDelay(this);

    case 15:
      return new TwoDelay(this);

    case 16:
      return new ModDelayEffect(this);

    case 17:
      return new MonoDelayEffect(this);

    case 18:
      return new PongDelayEffect(this);

    case 19:
      return new TapeDelay(this);

    case 20:
      return new ReverseDelayEffect(this);

    case 21:
      return new ChorusEffect(this);

    case 22:
      return new FlangerEffect(this);

    case 23:
      return new PhaserEffect(this);

    case 24:
      return new TremoloModulation(this);

    case 25:
      return new VibratoModulation(this);

    case 26:
      return new RotaryModulation(this);

    case 27:
      return new PitchShiftEffect(this);

    case 28:
      return new DetuneEffect(this);

    default:
      return new NotSupportedEffect();
    }
  }

  @Override
  public final ModuleInfo[] listModules(int index) {
    // The same list is returned whatever index is passed.
    return this.range(0, 28);
  }

}
