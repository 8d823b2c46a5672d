/*
 * Represents a dynamics key filter as frequency, type and on properties under p + "/filter",
 * registered with the channel's save flag. A key-source property is added at p + "/keysrc" only
 * when keySignal is true. getSource returns null otherwise, and the compressor's parser checks
 * that null to choose its field layout. itemParsed decodes text into these properties.
 * applyProcessing fills a caller-supplied array with the filter's response curve for the selected
 * type and reports whether the filter is on.
 */
package lorviDex.dynamics3;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.filter.FilterBand;
import lorviDex.filters.FilterResponse;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.channels2.ChannelConfigBase;
import lorviDex.binding.Binding;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;

import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

/**
 * Key signal filter.
 */
public class KeyFilter implements FilterBand, ConfigNode,
        KeySignalData {

    protected final ProcessContext<?> params;
    protected final int channel;


    @Binding(key = "freq")
    public Property<Float> frequency;

    @Binding(key = "type")
    public Property<Integer> type;

    @Binding(key = "on")
    public Property<Boolean> enabled;

    /**
     * Null unless the constructor was given keySignal true.
     */
    private Property<Integer> sourceSelect;


    public KeyFilter(String p, ChannelConfigBase base, boolean keySignal) {
        params = base.context;
        channel = base.globalOffset;
        boolean enabled = base.saveEnabled;
        ChannelRegistry registry = base.registry;

        ConfigGroup g = new ConfigGroup(p + "/filter", this);

        frequency = params.properties.floatProperty(p + "/filter/f", 0.0f, base.defaults.frequencyRange);
        registry.register(frequency, enabled);

        type = params.properties.integerProperty(p + "/filter/type", 0, KeyFilter::createTypeParam);
        registry.register(type, enabled);

        this.enabled = params.properties.booleanProperty(p + "/filter/on", false);
        registry.register(this.enabled, enabled);

        if(enabled) registry.register(g);

        // The key source is registered separately and is not part of the filter group, but it uses
        // the same save flag.
        if(keySignal) {
            sourceSelect = params.properties.integerProperty(p + "/keysrc", 0); // self
            registry.register(sourceSelect, enabled);
        }
    }


    @Override
    public Property<Integer> getSource() {
        return sourceSelect;
    }


    @Override
    public void itemParsed(int index, String raw) {
        ParameterSet ps = params.parameters;
        switch (index){
        case 1:
            this.enabled.setValue(ConfigGroup.parseBoolean(raw), null);
            break;
        case 2:
            // The text is matched exactly. Unknown strings fall into the default branch and select
            // type 0, the same as "LC6", and Q strings "1.0" to "10.0" map to types 4 to 8.
            switch (raw){
            case "LC6":
            default:
                this.type.setValue(0, null);
                break;
            case "LC12":
                this.type.setValue(1, null);
                break;
            case "HC6":
                this.type.setValue(2, null);
                break;
            case "HC12":
                this.type.setValue(3, null);
                break;

            case "1.0":
                this.type.setValue(4, null);
                break;
            case "2.0":
                this.type.setValue(5, null);
                break;
            case "3.0":
                this.type.setValue(6, null);
                break;
            case "5.0":
                this.type.setValue(7, null);
                break;
            case "10.0":
                this.type.setValue(8, null);
                break;
            }
            break;
        case 3:
            // The frequency text goes through ConfigGroup.parseFloat, then through the pan range,
            // before it is stored.
            this.frequency.setValue(ps.panRange.interpolateValue(ConfigGroup.parseFloat(raw)), null);
            break;
        }
    }


    /**
     * Overwrites cutIndices in place, and the results depend on the current type and frequency
     * values. The returned flag is the filter's on state, not whether anything was computed.
     */
    @Override
    public final boolean applyProcessing(FilterResponse response, float[] cutIndices, int index, boolean noGate) {
        boolean eq = false;

        int fType = type.getValue();
        final ParameterRange fq = frequency.getConverter();
        final float fr = fq.toNormalized(frequency.getValue());

        switch (fType){
        // Types 0 and 1 use the reversed high-cut calculation with the frequency converter and the
        // raw frequency, at slopes 6 and 12.
        case 0:
            response.computeHighCutResponseReversed(fq, frequency.getValue(), cutIndices, 6);
            break;
        case 1:
            response.computeHighCutResponseReversed(fq, frequency.getValue(), cutIndices, 12);
            break;
        // Types 2 and 3 pass the normalized frequency instead of the raw one.
        case 2:
            response.computeHighCutResponse(fr, cutIndices, 6);
            break;
        case 3:
            response.computeHighCutResponse(fr, cutIndices, 12);
            break;
        // Types 4 to 8 use an EQ response at the normalized frequency, with the second numeric
        // argument set to 1, 2, 3, 5 and 10 to match the Q labels.
        case 4:
            eq = true;
            response.computeEqResponse(fr, 15f, 1f, cutIndices, 1.0);
            break;
        case 5:
            eq = true;
            response.computeEqResponse(fr, 15f, 2f, cutIndices, 1.0);
            break;
        case 6:
            eq = true;
            response.computeEqResponse(fr, 15f, 3f, cutIndices, 1.0);
            break;
        case 7:
            eq = true;
            response.computeEqResponse(fr, 15f, 5f, cutIndices, 1.0);
            break;
        case 8:
            eq = true;
            response.computeEqResponse(fr, 15f, 10f, cutIndices, 1.0);
            break;
        // An out-of-range type computes nothing, but it is still marked as an EQ type, so the
        // existing array contents get the same shift.
        default:
            eq = true;
            break;
        }

        // Every EQ-type entry is lowered by 15, the value passed to computeEqResponse, so an entry
        // of 15 becomes 0 and an entry of 0 becomes -15.
        if(eq) {
            for(int i = 0; i < cutIndices.length; i++) {
                cutIndices[i] = cutIndices[i] - 15f;
            }
        }

        return enabled.getValue();
    }


    /**
     * The reported level is the filter frequency; the ParameterSet and type arguments do not
     * affect it.
     */
    @Override
    public final float readLevel(ParameterSet ps, int type) {
        return frequency.getValue();
    }


    /**
     * The filter has no pan, so a fixed centre value of 0.5 is returned.
     */
    @Override
    public final float readPan(ParameterSet ps, int type) {
        return 0.5f;
    }


    @Override
    public final Property<Float> getFrequency() {
        return frequency;
    }


    /**
     * This filter has no Q, gain or tap property, so these getters return null.
     */
    @Override
    public final Property<Float> getQ() {
        return null;
    }


    @Override
    public final Property<Float> getGain() {
        return null;
    }


    @Override
    public final Property<Integer> getType() {
        return type;
    }


    /**
     * Choice indices 0 to 8 line up with the cases in itemParsed and applyProcessing.
     */
    private static ParameterRange createTypeParam() {
        Choice[] modes = {
                new Choice("LC 6", 0, 0),
                new Choice("LC 12", 1, 1),
                new Choice("HC 6", 2, 2),
                new Choice("HC 12", 3, 3),

                new Choice("Q 1.0", 4, 4),
                new Choice("Q 2.0", 5, 5),
                new Choice("Q 3.0", 6, 6),
                new Choice("Q 5.0", 7, 7),
                new Choice("Q 10.0", 8, 8),
        };
        return new ChoiceSet("Type", modes);
    }


    @Override
    public Property<Integer> getTap() {
        return null;
    }

    @Override
    public final Property<Boolean> getEnabled() {
        return null;
    }


    @Override
    public final String getLabel() {
        return "Key filter";
    }


    @Override
    public final String getShortLabel() {
        return "";
    }


    @Override
    public final void apply() {}


}
