/*
 * Builds a channel's EQ module: an on switch, a mix value and one binding slot per layout entry,
 * all registered with the owner's registry. createModel turns a model index into an EqSettings
 * object, and applyModel stores it in settings.controls. This runs once in the constructor, then
 * again whenever the model choice notifies this listener. Without an override host the model stays
 * at index 0, the layout-built curve EQ. The static list methods build model ChoiceSets whose
 * entry numbers match createModel's cases.
 */
package lorviDex.eq;

import lorviDex.annotation2.Bindable;
import lorviDex.channel2.Channel;
import lorviDex.channel8.ChannelBase;
import lorviDex.channel8.EqLayout;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.params.ParamContext;
import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.options.Option;
import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.property2.FloatValue;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.registry.ItemRegistry;
import lorviDex.settings.EqSettings;
import lorviDex.strips.StripBase;

import java.util.ArrayList;
import java.util.List;

public final class EqModule extends ChannelBase implements ChangeListener {

    /**
     * Eight names, one for each createModel case from 0 to 7, handed to ChoiceIndexProperty
     * together with the stored model string.
     */
    private static final String[] MODEL_NAMES = {
        "STD", "SOUL", "E88", "E84", "F110", "PULSAR", "MACH4", "PIA"
    };

    private final EqLayout config2;

    @Bindable
    public final Property<Float> mix;

    @Override
    public void dataChanged(Object priorValue, Object currentValue) {
        // Rebuilds the controls; in this class only modeControl registers this listener.
        applyModel((Integer) priorValue);
    }

    public EqModule(StripBase owner, Channel source, EqLayout config2, ConverterHolder overrideHost) {
        // The factory array is sized to the layout's entry count, and the loop below fills every
        // slot.
        super(new BindingFactory[config2.entryCount()],
                (ParamContext) owner.defaults, source);
        this.config2 = config2;

        String ownerId = owner.getKey();
        ItemRegistry reg = owner.registry;
        PropertyFactory props = ((ProcessContext) owner.context).properties;

        // Keys join the owner key and a suffix, so an owner key ch1 gives ch1.eq.on; the switch
        // starts off.
        onControl = props.booleanProperty(ownerId + ".eq.on", false);
        reg.register(onControl);

        mix = props.floatProperty(ownerId + ".eq.mix", 100.0f, config.inputRange);
        reg.register(mix);

        // One slot per layout entry, keyed by the layout.
        for (int i = 0; i < sources.length; i++) {
            // The layout supplies each slot's key; every slot starts at 0.0 and is registered
            // before it is stored.
            String key = config2.suffixFor(ownerId, i);
            BindingFactory slot = new BindingFactory(reg, key, 0.0f);
            reg.register(slot);
            sources[i] = slot;
        }

        if (overrideHost != null) {
            // The model string starts at STD, the first of the eight names.
            Property<String> modelProp = props.stringProperty(ownerId + ".eq.mdl", "STD",
                    new Option[0]);
            reg.register(modelProp);
            modeControl = new ChoiceIndexProperty(modelProp, MODEL_NAMES, overrideHost);
            modeControl.addListener(this);
            // Builds the controls for the current model now; later changes arrive through
            // dataChanged.
            applyModel(modeControl.getValue());
        } else {
            applyModel(Integer.valueOf(0));
        }
    }

    public static ParameterRange standardModelList() {
        // Entries numbered 0 to 5, PEQ through Pulsar.
        List entries = defaultModelEntries();
        return new ChoiceSet("Model", (Choice[]) entries.toArray(new Choice[entries.size()]));
    }

    public static ParameterRange machModelList() {
        List entries = defaultModelEntries();
        // Adds an entry numbered 6, the SubAirSection case in createModel.
        entries.add(new Choice("Mach EQ4", 6, 6));
        return new ChoiceSet("Model", (Choice[]) entries.toArray(new Choice[entries.size()]));
    }

    public static ParameterRange piaModelList() {
        List entries = defaultModelEntries();
        // Adds an entry numbered 7, the GraphicEq case in createModel.
        entries.add(new Choice("PIA 560 GEQ", 7, 7));
        return new ChoiceSet("Model", (Choice[]) entries.toArray(new Choice[entries.size()]));
    }

    private static List<Choice> defaultModelEntries() {
        // Returns a growable list so the two callers above can append their extra entry.
        List<Choice> out = new ArrayList<>(8);
        out.add(new Choice("PEQ", 0, 0));
        out.add(new Choice("Soul Analogue", 1, 1));
        out.add(new Choice("Even 88", 2, 2));
        out.add(new Choice("Even 84", 3, 3));
        out.add(new Choice("Fortissimo 110", 4, 4));
        out.add(new Choice("Pulsar", 5, 5));
        return out;
    }

    private void applyModel(Integer modelIndex) {
        settings.controls = createModel(modelIndex.intValue());
    }

    private EqSettings createModel(int modelIndex) {
        // Any index outside 0 to 7, such as -1 or 8, falls to BypassStage.
        switch (modelIndex) {
            case 1:
                return new MachEq(this, false, config, 0);
            case 2:
                return new EqSection(this, 0);
            case 3:
                return new FilterSection(this, false, config);
            case 4:
                return new ShelfEqSection(this);
            case 5:
                return new ParametricEq(this, 0);
            case 6:
                return new SubAirSection(this, false, true, 0);
            case 7:
                return new GraphicEq(this);
            case 0:
                return new CurveEq(this, config2);
            default:
                return new BypassStage(this);
        }
    }

    @Override
    public Property<Float> gain() {
        // Mix serves as the channel's gain, which MachEq uses as its input gain when it is not
        // given its own slot.
        return mix;
    }

    @Override
    public Property<Float> frequency() {
        return null;
    }

    @Override
    public FloatValue createState() {
        return null;
    }

    /**
     * Fallback stage that shares the module's on switch but returns zero, an empty array or false
     * from its readers and processing, so it adds no response.
     */
    static final class BypassStage extends EqSettings {

        private BypassStage(EqModule src) {
            super();
            this.eqEnabled = src.onControl;
        }

        @Override
        public float readLevel(ParameterSet data, int which) {
            return 0.0f;
        }

        @Override
        public float readPan(ParameterSet data, int which) {
            return 0.0f;
        }

        @Override
        public void reset() {
        }

        @Override
        public void setParam(int index, Object value) {
        }

        @Override
        public Property<Float>[] getGains() {
            return new Property[0];
        }

        @Override
        public ParametricBand[] getBands() {
            return new ParametricBand[0];
        }

        @Override
        public boolean applyProcessing(FilterResponse target, float[] spectrum,
                int dispatchIndex, boolean overrideRequested) {
            return false;
        }
    }
}
