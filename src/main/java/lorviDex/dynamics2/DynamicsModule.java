/*
 * Owns one dynamics section and rebuilds its processor whenever the model selection changes. The
 * constructor registers an on/off property, a string model property and nine numbered slot
 * bindings under the strip's key, then wraps the model string as an index property using
 * MODEL_NAMES. Each model change arrives through dataChanged, and updateModel replaces
 * settings.inputs with a new processor built from the same nine slots, so every model reads the
 * same stored values. MODEL_NAMES, createModelList and createProcessor must keep the same index
 * order.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.params.ParamContext;

/**
 * Dynamics section of a channel; the active processing model is chosen with a model selector.
 */
public final class DynamicsModule extends ChannelBase implements lorviDex.property.ChangeListener {
    /**
     * A name's position in this array is its model index; for example "76LA" sits at 9, which
     * createProcessor turns into a Limiter.
     */
    private static final String[] MODEL_NAMES = {
        "GATE", "DUCK", "E88", "9000G", "D241", "DS902", "WAVE",
        "DEQ", "WARM", "76LA", "LA", "RIDE", "PSE"
    };

    @Override
    public final void dataChanged(Object value, Object source) {
        // Casts the value to Integer, so this listener relies on the index property reporting
        // integer indices.
        updateModel((Integer) value);
    }

    public DynamicsModule(lorviDex.strips.StripBase module, lorviDex.channel2.Channel channel) {
        // The nine-element array is filled by the loop below, and processors index into it, with
        // Compressor reading all nine.
        super(new lorviDex.binding2.BindingFactory[9], (ParamContext) module.defaults, channel);
        routing = new lorviDex.channel8.FilterChannel(module, ".gatesc");
        String prefix = module.getKey();
        lorviDex.registry.ItemRegistry registry = module.registry;
        lorviDex.property.PropertyFactory factory = module.context.properties;
        onControl = factory.booleanProperty(prefix + ".gate.on", false);
        registry.register(onControl);
        lorviDex.property.Property modeProperty = factory.stringProperty(prefix + ".gate.mdl", "GATE", new lorviDex.options.Option[0]);
        registry.register(modeProperty);
        modeControl = new lorviDex.adapters.ChoiceIndexProperty(modeProperty,
            MODEL_NAMES, DynamicsModule::createModelList);
        // Keys run from ".gate.1" to ".gate.9", and each slot starts at 0.
        for (int i = 0; i < sources.length; i++) {
            lorviDex.binding2.BindingFactory src = new lorviDex.binding2.BindingFactory(registry, prefix + ".gate." + (i + 1), 0.0F);
            registry.register(src);
            sources[i] = src;
        }
        // Listening starts only after every slot exists, because processor constructors read the
        // slots; the call below then builds the processor for the stored model.
        modeControl.addListener(this);
        updateModel(((lorviDex.adapters.ChoiceIndexProperty) modeControl).getValue());
    }

    /**
     * Field initializers run before the constructor body, so this value already exists when the
     * first processor reads it through createState or directly.
     */
    final lorviDex.property2.FloatValue automation = new lorviDex.property2.FloatValue();

    private void updateModel(Integer modelId) {
        settings.inputs = createProcessor(modelId.intValue());
    }

    private lorviDex.settings.DynamicsSettings createProcessor(int modelId) {
        switch (modelId) {
            case 0:
                return new CompressorChannel(this);
            case 1:
                return new CompressorChannel.CompressorChannelVariant(this);
            case 2:
                return new Expander(this);
            case 3:
                return new Gate(this);
            case 4:
                return new Clipper(this);
            case 5:
                return new DeEsser(this);
            case 6:
                return new TransientShaper(this);
            case 7:
                return new Compressor(this);
            case 8:
                return new Ducker(this);
            case 9:
                return new Limiter(this);
            case 10:
                return new Maximizer(this, 0);
            case 11:
                return new LookaheadLimiter(this);
            case 12:
                return new PeakDetector(this);
            default:
                // Indices outside 0 to 12 leave settings.inputs null.
                return null;
        }
    }

    static lorviDex.range.ParameterRange createModelList() {
        return new ChoiceSet("Model", new Choice[]{
            new Choice("Gate", 0, 0),
            new Choice("Ducker", 1, 1),
            new Choice("Even 88 Gate", 2, 2),
            new Choice("Soul 9000 Gate", 3, 3),
            new Choice("Draw More 241", 4, 4),
            new Choice("BDX902 DeEsser", 5, 5),
            new Choice("Wave Designer", 6, 6),
            new Choice("Dynamic EQ", 7, 7),
            new Choice("Soul Warmth Pre", 8, 8),
            new Choice("76 Limiter Amp", 9, 9),
            new Choice("LA Leveler", 10, 10),
            new Choice("Auto Rider", 11, 11),
            new Choice("PSE", 12, 12)
        });
    }

    @Override
    public final lorviDex.property2.FloatValue createState() {
        return automation;
    }

    @Override
    public final lorviDex.property.Property<Float> frequency() {
        return null;
    }

    @Override
    public final lorviDex.property.Property<Float> gain() {
        return null;
    }
}
