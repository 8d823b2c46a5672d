/*
 * Builds a noise gate from properties under path + "/gate" and registers each with the channel's
 * save flag, always giving it a key filter that has a key source. The single mode property is
 * shown to the UI through two derived views. GateRatioMapper collapses the mode list into a ratio
 * list that leaves out mode entry 1. GateModelMapper reduces the mode to a two-way choice and uses
 * the current ratio when writing back. itemParsed decodes indexed text fields into the properties,
 * using ParameterSet ranges for the numbers.
 */
package lorviDex.dynamics3;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.process.ProcessContext;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.channel2.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.channels2.ChannelConfigBase;
import lorviDex.mixer.GateModeDefaults;
import lorviDex.binding.Binding;
import lorviDex.option.Selector;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.settings.IndexedControl;

/**
 * Noise gate with attack, hold, release, threshold and range, and a key signal filter.
 */
public class GateProcessor extends org.dranevik.mixingstation.core.data.console.channels.items.GateData implements IndexedControl, ConfigNode {


    private final ProcessContext<?> params3;

    /**
     * Collects the gate members; it goes to the registry only when saving is enabled.
     */
    private final ConfigGroup gateGroup;

    @Binding(key = "gate.mode")
    public Property<Integer> mode;
    /**
     * Derived view of mode as a ratio choice; it writes through to mode rather than holding its
     * own value.
     */
    public final Property<Integer> ratioView;
    /**
     * Derived two-way view of mode that also reads ratioView when writing back.
     */
    public final Property<Integer> modelView;


    /**
     * mode must exist before the two views are built, because both read its converter's choices in
     * their constructors.
     */
    public GateProcessor(ChannelConfigBase base,
                         Channel ch) {
        params3 = base.context;
        boolean enabled = base.saveEnabled;
        ChannelRegistry registry = base.registry;

        String p = base.path;
        gateGroup = new ConfigGroup(p + "/gate", this);

        // gate
        this.enabled = params3.properties.booleanProperty(p + "/gate/on", false);
        registry.register(this.enabled, enabled);

        attack = params3.properties.floatProperty(p + "/gate/attack", 0.2f, base.defaults.gateAttackRange);
        registry.register(attack, enabled);

        hold = params3.properties.floatProperty(p + "/gate/hold", 0.2f, base.defaults.gateHoldRange);
        registry.register(hold, enabled);

        release = params3.properties.floatProperty(p + "/gate/release", 0.2f, base.defaults.gateReleaseRange);
        registry.register(release, enabled);

        threshold = params3.properties.floatProperty(p + "/gate/thr", 0.0f, base.defaults.gateThresholdRange);
        registry.register(threshold, enabled);

        range = params3.properties.floatProperty(p + "/gate/range", 1.0f, base.defaults.depthRange);
        registry.register(range, enabled);

        // The choice list comes from the defaults, which are cast to GateModeDefaults; other
        // defaults types fail here with ClassCastException.
        this.mode = params3.properties.integerProperty(p + "/gate/mode", 0, ((GateModeDefaults) base.defaults)::modeValues);
        registry.register(this.mode, enabled);

        // The key source always exists because this hook passes keySignal true to KeyFilter.
        initFilter(p + "/gate", base);

        level = ch.inputBus;
        if(enabled) registry.register(gateGroup);

        // ratioView is built first because modelView needs it to decide which mode entry to
        // restore.
        ratioView = new GateRatioMapper(mode);
        modelView = new GateModelMapper(mode, ratioView);
    }


    /**
     * Noise gate key filter init.
     */
    protected void initFilter(String p, ChannelConfigBase base) {
        // Unlike the compressor, the gate always gets a key source, so keySignal.getSource() is
        // non-null after construction.
        keySignal = new KeyFilter(p, base, true);
    }



    /**
     * A new converter wraps ratioView on every call, so returned objects are not shared.
     */
    @Override
    public final Property<Float> getRatio() {
        return new IntFloatConverter(ratioView);
    }


    /**
     * Returns the raw mode property itself, not one of the derived views.
     */
    @Override
    public final Property<Integer> getLookahead() {
        return mode;
    }


    @Override
    public void itemParsed(int idx, String raw) {
        ParameterSet ps = params3.parameters;
        switch (idx){
        case 1:
            this.enabled.setValue(ConfigGroup.parseBoolean(raw), null);
            break;
        case 2:
            // Only the fourth character is inspected: '2', '3' and '4' give modes 0 to 2, 'E'
            // gives 3 and 'K' gives 4. Any other character leaves mode unchanged, and text shorter
            // than four characters throws.
            switch (raw.charAt(3)){
            case '2':
                this.mode.setValue(0, null);
                break;
            case '3':
                this.mode.setValue(1, null);
                break;
            case '4':
                this.mode.setValue(2, null);
                break;
            case 'E':
                this.mode.setValue(3, null);
                break;
            case 'K':
                this.mode.setValue(4, null);
                break;
            }
            break;
        case 3:
            this.threshold.setValue(ps.orderRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 4:
            this.range.setValue(ps.mixRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 5:
            this.attack.setValue(ps.pitchRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 6:
            this.hold.setValue(ps.thresholdRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 7:
            this.release.setValue(ps.ratioRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 8:
            // Key source
            this.keySignal.getSource().setValue(Integer.parseInt(raw), null);
            break;
        }
    }



    /**
     * Selection is exposed through the two-way model view, not through the full mode list.
     */
    @Override
    public final Property<Integer> getSelection() {
        return modelView;
    }



    /**
     * Turns mode into a two-entry choice taken from the first two mode labels, so the mode list
     * needs at least two entries.
     */
    static final class GateModelMapper extends ConvertingProperty {

        private final Property<Integer> gateSource;

        public GateModelMapper(Property<Integer> source, Property<Integer> ratio) {
            super(source);
            gateSource = ratio;
            Choice[] bm = source.getConverter().getChoices();
            Choice[] ms = new Choice[2];
            for(int i = 0; i < ms.length; i++) {
                ms[i] = new Choice(bm[i].label, i, i);
            }
            modelParam = new ChoiceSet("Model", ms);
        }

        /**
         * Mode value 1 gives model 1, and every other mode value gives model 0.
         */
        @Override
        public Object toValue(Object value) {
            Integer index = (Integer) value;
            ParameterRange bms = source.getConverter();
            int val = (int)bms.lookup(bms.toNormalized(index));
            if(val == 1) return 1;
            return 0;
        }

        @Override
        public Object toSource(Object value) {
            Integer val = (Integer) value;

            // keep the selected ratio's mode entry while a ratio is selected
            Integer index = val != 1 && gateSource.getValue() > 0 ? gateSource.getValue() + 1 : val;

            ParameterRange bms = source.getConverter();
            return (int) bms.fromNormalized(bms.interpolateValue(index));
        }

        private final ParameterRange modelParam;

        @Override
        public ParameterRange getConverter() {
            return modelParam;
        }
    }




    /**
     * Presents mode as a ratio list that leaves out mode entry 1, so ratio positions sit one below
     * their mode positions from entry 2 onward.
     */
    static final class GateRatioMapper extends ConvertingProperty {

        private final Selector ratioCalc = new Selector();

        public GateRatioMapper(Property source) {
            super(source);
            ratioCalc.setOptions(source.getConverter().getChoices());
            Choice[] bm = source.getConverter().getChoices();
            Choice[] ms;

            // With fewer than three modes there is nothing after entry 1 to offer, so only the
            // first label is kept.
            if(bm.length < 3) {
                ms = new Choice[1];
                ms[0] = new Choice(bm[0].label, 0, 0);
            }
            else {
                // Five modes give four ratios: mode labels 0, 2, 3 and 4 at ratio positions 0 to
                // 3.
                ms = new Choice[bm.length - 1];
                ms[0] = new Choice(bm[0].label, 0, 0);
                for(int i = 2; i < bm.length; i++) {
                    final int j = i - 1;
                    ms[j] = new Choice(bm[i].label, j, j);
                }
            }
            ratioParam = new ChoiceSet("Ratio", ms);
        }

        /**
         * Mode values 2, 3 and 4 become ratios 1, 2 and 3. Mode 0, mode 1 and any other value
         * become ratio 0.
         */
        @Override
        public Object toValue(Object value) {
            Integer index = (Integer) value;
            ParameterRange bms = source.getConverter();
            int val = (int)bms.lookup(bms.toNormalized(index));
            switch (val){
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            default: return 0;
            }
        }

        @Override
        public Object toSource(Object value) {
            // Undoes the skipped entry: ratio 0 stays 0, while ratio 2 becomes 3.
            Integer val = (Integer) value;
            if(val == 0)
                val = 0;
            else
                val = val + 1;

            ParameterRange bms = source.getConverter();
            // The adjusted number goes through the selector loaded with the mode choices to get an
            // option index, before the source converter turns it into the stored mode.
            return (int) bms.fromNormalized(bms.interpolateValue(ratioCalc.toOptionIndex(val)));
        }

        private final ParameterRange ratioParam;

        @Override
        public ParameterRange getConverter() {
            return ratioParam;
        }
    }
}
