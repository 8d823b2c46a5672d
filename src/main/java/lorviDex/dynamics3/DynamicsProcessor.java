/*
 * Builds a channel compressor as properties under path + "/dyn", each made by the context's
 * property factory and registered with the channel's save flag. The registry only gets the whole
 * ConfigGroup when that flag is set. The key filter comes from the overridable initFilter hook,
 * and the input level is bound to the channel's input bus. itemParsed then writes indexed text
 * fields into these properties, converting numbers through ranges of the context's ParameterSet.
 * Fields 13 to 15 shift meaning depending on whether the filter has a key source and whether a
 * subclass created mix or attackTime.
 */
package lorviDex.dynamics3;

import lorviDex.annotation2.Bindable;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.process.ProcessContext;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.channel2.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.channels2.ChannelConfigBase;
import lorviDex.binding.Binding;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.range.RatioRange;

/**
 * Dynamic processor with threshold, ratio, knee, times and filter.
 */
public class DynamicsProcessor extends org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData
        implements ConfigNode {


    /**
     * Supplies the property factory during construction and the ParameterSet used for every
     * numeric conversion in itemParsed.
     */
    protected final ProcessContext<?> params2;

    @Binding(key = "dyn.post")
    @Bindable
    public final Property<Boolean> post;

    @Bindable
    @Binding(key = "dyn.env")
    public Property<Boolean> envelope;

    @Bindable
    @Binding(key = "dyn.det")
    public Property<Boolean> detector;

    @Binding(key = "dyn.knee")
    public final Property<Float> knee;


    /**
     * Registration uses base.saveEnabled, so with saving disabled the members are still created
     * but neither they nor the group are persisted.
     */
    public DynamicsProcessor(ChannelConfigBase base,
                             Channel ch, boolean keySignal) {
        String p = base.path;
        params2 = base.context;
        boolean enabled = base.saveEnabled;
        ChannelRegistry registry = base.registry;

        ConfigGroup g = new ConfigGroup(p + "/dyn", this);

        // compressor options
        post = params2.properties.booleanProperty(p + "/dyn/pos", false);
        registry.register(post, enabled);

        // Stored as an index into the two-entry Comp/Expand choice set built by createModeParam.
        mode = params2.properties.integerProperty(p + "/dyn/mode", 0, DynamicsProcessor::createModeParam);
        registry.register(mode, enabled);

        envelope = params2.properties.booleanProperty(p + "/dyn/env", true);
        registry.register(envelope, enabled);

        detector = params2.properties.booleanProperty(p + "/dyn/det", false);
        registry.register(detector, enabled);

        attack = params2.properties.floatProperty(p + "/dyn/attack", 0.2f, base.defaults.attackRange);
        registry.register(attack, enabled);

        hold = params2.properties.floatProperty(p + "/dyn/hold", 0.2f, base.defaults.holdRange);
        registry.register(hold, enabled);

        release = params2.properties.floatProperty(p + "/dyn/release", 0.2f, base.defaults.releaseRange);
        registry.register(release, enabled);

        gain = params2.properties.floatProperty(p + "/dyn/mgain", 0.0f, base.defaults.gainRange);
        registry.register(gain, enabled);

        enabledFlag = params2.properties.booleanProperty(p + "/dyn/on", false);
        registry.register(enabledFlag, enabled);


        threshold = params2.properties.floatProperty(p + "/dyn/thr", 0.0f, base.defaults.thresholdRange);
        registry.register(threshold, enabled);

        // The ratio is persisted as an integer index into the defaults' ratio values, not as a
        // ratio number.
        Property<Integer> ratioSel = params2.properties.integerProperty(p + "/dyn/ratio", 0, base.defaults::ratioValues);
        registry.register(ratioSel, enabled);
        // The float view over that index is what callers and itemParsed write, so setting 3.0f
        // selects table entry 3.
        ratio = new IntFloatConverter(ratioSel);

        knee = params2.properties.floatProperty(p + "/dyn/knee", 0.0f, base.defaults.kneeRange);
        registry.register(knee, enabled);

        // This runs inside the superclass constructor, so an override executes before any subclass
        // field initialisers or constructor body.
        initFilter(p + "/dyn", base, keySignal);

        // The detector level is taken directly from the channel's input bus rather than from a
        // stored property.
        level = ch.inputBus;

        // The group is registered last, after every member it collects has been created.
        if(enabled) registry.register(g);
    }


    /**
     * Dynamic filter init.
     */
    protected void initFilter(String p, ChannelConfigBase base, boolean keySignal) {
        filter = new KeyFilter(p, base, keySignal);
    }


    @Override
    public final Property<Float> getKnee() {
        return knee;
    }


    /**
     * Each case parses its own format. Numeric fields go through a ParameterSet range's
     * interpolateValue before being stored, and a malformed number throws NumberFormatException
     * out of this method.
     */
    @Override
    public void itemParsed(int index, String raw) {
        ParameterSet ps = params2.parameters;
        switch (index){
        case 1:
            this.enabledFlag.setValue(ConfigGroup.parseBoolean(raw), null);
            break;
        case 2:
            // Only the first letter is checked, so "Comp" gives 0 and anything else, such as
            // "Expand", gives 1. An empty raw throws.
            this.mode.setValue(raw.charAt(0) == 'C' ? 0 : 1, null);
            break;
        case 3:
            this.detector.setValue(raw.charAt(0) == 'R', null);
            break;
        case 4:
            // Tests the second character, so the text needs at least two characters.
            this.envelope.setValue(raw.charAt(1) == 'O', null);
            break;
        case 5:
            this.threshold.setValue(ps.delayRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 6:
            // Finds the parsed ratio by exact float equality against the range table. If nothing
            // matches, index 0 is kept, so an unlisted ratio quietly selects the first entry.
            RatioRange range = (RatioRange) ps.lowRange;
            float ratioValue = Float.parseFloat(raw);
            int idx = 0;
            for(int i = 0; i < range.table.length; i++)
                if(ratioValue == range.table[i]) {
                    idx = i;
                    break;
                }
            // Writes the table position, not the ratio itself: with a table of 1, 2, 4 and raw
            // "4", the index is 2 and the ratio view gets 2.0f.
            this.ratio.setValue((float)idx, null);
            break;
        case 7:
            this.knee.setValue(ps.highRange.interpolateValue(Integer.parseInt(raw)), null);
            break;
        case 8:
            this.gain.setValue(ps.attackRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 9:
            this.attack.setValue(ps.pitchRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 10:
            this.hold.setValue(ps.thresholdRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 11:
            this.release.setValue(ps.ratioRange.interpolateValue(Float.parseFloat(raw)), null);
            break;
        case 12:
            // PRE or POST
            this.post.setValue(raw.charAt(1) == 'O', null);
            break;
        case 13:
            // A source exists only when the filter was built with keySignal true. In that case
            // field 13 is the key source, with "self" in any case stored as 0 and other text
            // parsed as a channel number.
            if(filter.getSource() != null) {
                if("self".equalsIgnoreCase(raw))
                    filter.getSource().setValue(0, null);
                else
                    filter.getSource().setValue(Integer.parseInt(raw), null);
                break;
            }
            // fallback to dry-wet float val
            this.mix.setValue(ps.dbRange.interpolateValue(Integer.parseInt(raw)), null);
            break;
        case 14:
            // dry / wet float val
            if(filter.getSource() != null) {
                this.mix.setValue(ps.dbRange.interpolateValue(Integer.parseInt(raw)), null);
            }
            else if(attackTime != null)
                this.attackTime.setValue(ConfigGroup.parseBoolean(raw), null);
            break;
        case 15:
            // Only reached in the key-source layout, where the auto flag is the fifteenth field.
            if(attackTime != null)
                this.attackTime.setValue(ConfigGroup.parseBoolean(raw), null);
            break;
        }
    }



    /**
     * The value order 0 Comp and 1 Expand matches the 'C' test in itemParsed case 2.
     */
    private static ParameterRange createModeParam() {
        Choice[] modes = {
                new Choice("Comp", 0, 0),
                new Choice("Expand", 1, 1),
        };
        return new ChoiceSet("Mode", modes);
    }

}
