/*
 * Builds a channel's dynamics block and swaps its processing section when the model changes. The
 * public constructor registers the on switch, mix, gain, a string model property and nine numbered
 * parameter slots in the strip's registry, all keyed under the strip key plus ".dyn". The model
 * string is viewed as an index through ChoiceIndexProperty. This module listens to that index and,
 * on each change, replaces settings.outputs with a new section built for the index. The protected
 * constructor registers nothing and attaches no listener, so a subclass has to set these up
 * itself.
 */
package lorviDex.dynamics;

import lorviDex.channel2.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.binding.Binding;
import lorviDex.dynamics2.Limiter;
import lorviDex.dynamics2.LookaheadLimiter;
import lorviDex.dynamics2.Maximizer;
import lorviDex.dynamics2.TransientShaper;
import lorviDex.options.Option;
import lorviDex.params.ParamContext;
import lorviDex.channel8.ChannelBase;
import lorviDex.channel8.FilterChannel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.settings.DynamicsSettings;
import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.binding2.BindingFactory;
import lorviDex.process.ProcessContext;
import lorviDex.strips.StripBase;
import lorviDex.property2.FloatValue;

/**
 * Dynamics processing module with model selection.
 * Wraps a DynamicsSettings implementation based on the selected model.
 */
public class DynamicsModule extends ChannelBase implements ChangeListener {

    /**
     * Stored model strings by position: entry i pairs with the choice whose value is i in
     * modelChoices and with case i in createModule. So the default "COMP" lines up with index 0
     * and "L100" with 17.
     */
    private static final String[] modelKeys = {
        "COMP", "EXP", "B160", "B560", "D241",
        "ECL33", "9000C", "SBUS", "RED3",
        "76LA", "LA", "F670", "BLISS",
        "NSTR", "WAVE", "RIDE", "2250", "L100"
    };

    /**
     * Passed to ChoiceIndexProperty as a method reference, so each call builds a new ChoiceSet of
     * 18 entries. Every Choice carries its own position in both numeric arguments.
     */
    static ParameterRange modelChoices() {
        return new ChoiceSet("Model", new Choice[]{
                new Choice("Compressor", 0, 0),
                new Choice("Expander", 1, 1),
                new Choice("BDX 160 Comp", 2, 2),
                new Choice("BDX 560 Easy", 3, 3),
                new Choice("Draw More", 4, 4),
                new Choice("Even Comp/Lim", 5, 5),
                new Choice("Soul 9000", 6, 6),
                new Choice("Soul Bus Comp", 7, 7),
                new Choice("Red3 Comp", 8, 8),
                new Choice("76 Limiter Amp", 9, 9),
                new Choice("LA Leveler", 10, 10),
                new Choice("Fair Kid", 11, 11),
                new Choice("Eternal Bliss", 12, 12),
                new Choice("No-Stressor", 13, 13),
                new Choice("Wave Designer", 14, 14),
                new Choice("Auto Rider", 15, 15),
                new Choice("PIA2250 Rack", 16, 16),
                new Choice("LTA100 Leveler", 17, 17)});
    }

    @Binding(flags = 2, key = "mix")
    public Property<Float> mix;

    @Binding(flags = 2, key = "gain")
    public Property<Float> gain;

    final FloatValue paramStore = new FloatValue();

    /**
     * Runs for changes of modeControl, because the constructor adds this module as its listener.
     * The value must be an Integer: any other type fails the cast. Null passes the cast but throws
     * NullPointerException when it is unboxed for createModule.
     */
    @Override
    public void dataChanged(Object value, Object source) {
        applyModel((Integer) value);
    }

    private void applyModel(Integer value) {
        // Each call drops the previous section and stores a new one. An index outside 0 to 17
        // leaves outputs null.
        this.settings.outputs = createModule(value);
    }

    /**
     * Indices 0 and 1 build the same section type and differ only in the flag, false for 0 and
     * true for 1. Every other index has its own type. Each section is given this module; for
     * example, index 14 yields new TransientShaper(this).
     */
    private DynamicsSettings createModule(int model) {
        switch (model) {
            case 0:  return new DetectorSection(this, false);
            case 1:  return new DetectorSection(this, true);
            case 2:  return new CompSection(this);
            case 3:  return new ExpanderSection(this);
            case 4:  return new DynamicsSection(this);
            case 5:  return new LimiterSection(this, 0);
            case 6:  return new LimiterRatioSection(this, 0);
            case 7:  return new NoiseGateSection(this);
            case 8:  return new CurveSection(this);
            case 9:  return new Limiter(this);
            case 10: return new Maximizer(this, 0);
            case 11: return new ScaleSection(this);
            case 12: return new GateSection(this);
            case 13: return new EnvelopeSection(this);
            case 14: return new TransientShaper(this);
            case 15: return new LookaheadLimiter(this);
            case 16: return new ThresholdSection(this);
            case 17: return new ReleaseSection(this);
            default: return null;
        }
    }

    /**
     * Passes an empty slot array and sets no properties, routing or listener. A subclass such as
     * DynamicsStrip assigns its own onControl and modeControl.
     */
    protected DynamicsModule(StripBase strip, Channel channel) {
        super(new BindingFactory[0], (ParamContext) strip.defaults, channel);
    }

    public DynamicsModule(StripBase strip, Channel channel, FilterChannel routing) {
        super(new BindingFactory[9], (ParamContext) strip.defaults, channel);
        this.routing = routing;
        final String key = strip.getKey();
        ItemRegistry registry = strip.registry;
        ProcessContext src = strip.context;
        PropertyFactory pf = src.properties;

        // Keys follow "<strip key>.dyn.<name>". For the strip key "ch1" this one is "ch1.dyn.on",
        // and it starts off.
        this.onControl = pf.booleanProperty(key + ".dyn.on", false);
        registry.register(onControl);

        // Mix starts at 100 and gain at 0, each bounded by the range held in the inherited config.
        this.mix = pf.floatProperty(key + ".dyn.mix", 100f, config.mixRange);
        registry.register(mix);

        this.gain = pf.floatProperty(key + ".dyn.gain", 0f, config.gainRange);
        registry.register(gain);

        Property<String> modelProp = pf.stringProperty(key + ".dyn.mdl", "COMP", new Option[0]);
        registry.register(modelProp);
        // Only the string property is registered. modeControl is an index view over it and is not
        // registered itself.
        this.modeControl = new ChoiceIndexProperty(modelProp, modelKeys, DynamicsModule::modelChoices);

        // one generic parameter slot per index, keyed ".dyn.1", ".dyn.2", ...
        for (int i = 0; i < this.sources.length; i++) {
            // Slot i is keyed with i + 1, so index 0 becomes "ch1.dyn.1" for the strip key "ch1".
            // Each slot is registered and then stored at the same index.
            BindingFactory sp = new BindingFactory(registry, key + ".dyn." + (i + 1), 0f);
            registry.register(sp);
            this.sources[i] = sp;
        }

        // The listener is attached first so that later changes rebuild the section. The direct
        // applyModel call fills settings.outputs for the model that is already stored when
        // construction ends.
        modeControl.addListener(this);
        applyModel(modeControl.getValue());
    }

    @Override
    public final Property<Float> gain() { return mix; }

    @Override
    public final Property<Float> frequency() { return gain; }

    /**
     * Hands out the same paramStore instance on every call rather than a new one.
     */
    @Override
    public final FloatValue createState() { return paramStore; }
}
