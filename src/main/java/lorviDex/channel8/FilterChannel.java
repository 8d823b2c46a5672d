/*
 * Models one strip's keyed filter, made of a type (OFF, HP12, LP12, BP), frequency and resonance,
 * plus a tap point and a source selection. Each is stored under the strip key plus a suffix given
 * by the caller and registered with the strip's registry. Text settings are exposed as choice
 * indexes through ChoiceIndexProperty, and this object's own getConverter converts the tap
 * choices. The object draws its response curve through BandResponse and returns fixed values for
 * most level, pan and label queries. The nested bus variant swaps in bus tap and source lists.
 */
package lorviDex.channel8;

import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.filter.BandResponse;
import lorviDex.filter.FilterBand;
import lorviDex.filter.FilterFactory;
import lorviDex.filters.FilterResponse;
import lorviDex.options.Option;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.strips.StripBase;

import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

public class FilterChannel implements FilterBand, BandResponse.ResponseProvider, ConverterHolder, KeySignalData {
    final ProcessContext<?> owner;
    final int channelIndex;
    public final Property<Integer> active;
    public final Property<Float> frequency;
    public final Property<Float> resonance;
    private final Property<Integer> tapSelect;
    private final Property<Integer> sourceSelect;

    public FilterChannel(StripBase stripBase, String suffix) {
        this.owner = stripBase.context;
        this.channelIndex = stripBase.index;
        // For strip key K and suffix S the keys are KS.type, KS.f, KS.q, KS.tap and KS.src.
        String prefix = stripBase.getKey() + suffix;
        Property<String> stringProperty = ((ProcessContext) stripBase.context).properties
                .stringProperty(prefix + ".type", "OFF", new Option[0]);
        stripBase.registry.register(stringProperty);
        // The names line up with filterConverter's entries by index: OFF 0, HP12 1, LP12 2, BP 3.
        this.active = new ChoiceIndexProperty(stringProperty, new String[]{"OFF", "HP12", "LP12", "BP"},
                FilterChannel::filterConverter);
        this.frequency = ((ProcessContext) stripBase.context).properties.floatProperty(prefix + ".f", 1000.0f,
                ((lorviDex.params.ParamContext) stripBase.defaults).frequency);
        stripBase.registry.register(this.frequency);
        this.resonance = ((ProcessContext) stripBase.context).properties.floatProperty(prefix + ".q", 1.0f,
                ((lorviDex.params.ParamContext) stripBase.defaults).q);
        stripBase.registry.register(this.resonance);
        Property<String> stringProperty2 = ((ProcessContext) stripBase.context).properties
                .stringProperty(prefix + ".tap", "IN", new Option[0]);
        stripBase.registry.register(stringProperty2);
        // Passes this as the converter holder, so getConverter, which subclasses can override,
        // supplies the tap choices. tapNames and getConverter must list the same number of entries
        // in the same order.
        this.tapSelect = new ChoiceIndexProperty(stringProperty2, tapNames(), this);
        Property<String> stringProperty3 = ((ProcessContext) stripBase.context).properties
                .stringProperty(prefix + ".src", "SELF", new Option[0]);
        stripBase.registry.register(stringProperty3);
        // tapNames and sourceNames are called during construction, so overrides must return
        // constants and must not rely on subclass fields.
        this.sourceSelect = new ChoiceIndexProperty(stringProperty3, sourceNames(), FilterChannel::sourceConverter);
    }

    private static ParameterRange filterConverter() {
        return new ChoiceSet("Filter", new Choice[]{FilterFactory.createFilter(16, 0),
                FilterFactory.createFilter(8, 1), FilterFactory.createFilter(12, 2),
                FilterFactory.createFilter(15, 3)});
    }

    protected String[] tapNames() {
        // Eight taps; index i pairs with getConverter's choice i, for example PFL at 5 with Pre
        // fader.
        return new String[]{"IN", "FILT", "3", "4", "5", "PFL", "AFL", "POST"};
    }

    protected String[] sourceNames() {
        // SELF sits at index 0, followed by CH.1 to CH.40, 41 entries in all.
        return new String[]{"SELF", "CH.1", "CH.2", "CH.3", "CH.4", "CH.5", "CH.6", "CH.7", "CH.8", "CH.9",
                "CH.10", "CH.11", "CH.12", "CH.13", "CH.14", "CH.15", "CH.16", "CH.17", "CH.18", "CH.19", "CH.20",
                "CH.21", "CH.22", "CH.23", "CH.24", "CH.25", "CH.26", "CH.27", "CH.28", "CH.29", "CH.30", "CH.31",
                "CH.32", "CH.33", "CH.34", "CH.35", "CH.36", "CH.37", "CH.38", "CH.39", "CH.40"};
    }

    @Override
    public ParameterRange getConverter() {
        // Creates a new set on each call; the labels and values line up with tapNames positions 0
        // to 7.
        return new ChoiceSet("Tap", new Choice[]{new Choice("In", 0, 0), new Choice("Filter", 1, 1),
                new Choice("Tap 3", 2, 2), new Choice("Tap 4", 3, 3), new Choice("Tap 5", 4, 4),
                new Choice("Pre fader", 5, 5), new Choice("Post fader", 6, 6),
                new Choice("Output", 7, 7)});
    }

    @Override
    public Property<Integer> getSource() {
        return this.sourceSelect;
    }

    @Override
    public Property<Integer> getTap() {
        return this.tapSelect;
    }

    @Override
    public final boolean applyProcessing(FilterResponse response, float[] magnitudes, int index, boolean flag) {
        // Passes itself both as the band and as the response provider. It returns true whatever
        // the type setting, whereas the section filters return their enabled flag.
        BandResponse.renderBand(this, response, magnitudes, this);
        return true;
    }

    @Override
    public final float readLevel(ParameterSet ranges, int index) {
        // Ignores its arguments and returns the current frequency as a normalized position within
        // the frequency property's own range.
        return this.frequency.getConverter().toNormalized(this.frequency.getValue().floatValue());
    }

    @Override
    public final Property<Float> getFrequency() {
        return this.frequency;
    }

    @Override
    public final Property<Float> getQ() {
        return this.resonance;
    }

    @Override
    public final Property<Integer> getType() {
        return this.active;
    }

    private static ParameterRange sourceConverter() {
        return null;
    }

    @Override
    public final float bandLevel(int index) {
        return 1.0f;
    }

    @Override
    public final float defaultLevel() {
        return 15.0f;
    }

    @Override
    public final Property<Boolean> getEnabled() {
        return null;
    }

    @Override
    public final float bandOffset(int index) {
        return 0.0f;
    }

    @Override
    public final int bandCount() {
        // Reports zero bands; bandLevel, bandOffset, defaultLevel and readPan return fixed values
        // whatever the index.
        return 0;
    }

    @Override
    public final float readPan(ParameterSet ranges, int index) {
        return 0.5f;
    }

    @Override
    public final Property<Float> getGain() {
        return null;
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final String getShortLabel() {
        return null;
    }

    @Override
    public final void apply() {
    }

    /**
     * Bus variant with the same keys and type list, but a six-entry tap list and a 37-entry source
     * list (SELF, BUS.1–16, MAIN.1–4, MTX.1–8, AUX.1–8).
     */
    public static final class BusFilterChannel extends FilterChannel {
        public BusFilterChannel(StripBase stripBase, String suffix) {
            super(stripBase, suffix);
        }

        @Override // lorviDex.channel8.FilterChannel
        protected final String[] sourceNames() {
            return new String[]{"SELF", "BUS.1", "BUS.2", "BUS.3", "BUS.4", "BUS.5", "BUS.6", "BUS.7", "BUS.8",
                    "BUS.9", "BUS.10", "BUS.11", "BUS.12", "BUS.13", "BUS.14", "BUS.15", "BUS.16", "MAIN.1",
                    "MAIN.2", "MAIN.3", "MAIN.4", "MTX.1", "MTX.2", "MTX.3", "MTX.4", "MTX.5", "MTX.6", "MTX.7",
                    "MTX.8", "AUX.1", "AUX.2", "AUX.3", "AUX.4", "AUX.5", "AUX.6", "AUX.7", "AUX.8"};
        }

        @Override // lorviDex.channel8.FilterChannel
        protected final String[] tapNames() {
            // Index i pairs with getConverter's choice i, for example PFL at 2 with Pre fader and
            // EQ at 4 with Post Eq.
            return new String[]{"BUS", "DYN", "PFL", "AFL", "EQ", "INS2"};
        }

        @Override // lorviDex.channel8.FilterChannel
        public final ParameterRange getConverter() {
            return new ChoiceSet("Tap", new Choice[]{new Choice("Bus", 0, 0), new Choice("Dynamics", 1, 1),
                    new Choice("Pre fader", 2, 2), new Choice("Post fader", 3, 3),
                    new Choice("Post Eq", 4, 4), new Choice("Post Ins 2", 5, 5)});
        }
    }
}
