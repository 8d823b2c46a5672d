/*
 * Builds a strip's filter section: a low-cut and a high-cut filter, each an on/off flag plus a
 * frequency, and a model choice stored as text (TILT, MAX, AP1, AP2). All values live under the
 * strip key plus .flt. and are registered with the strip's registry. Each filter writes its
 * response into a shared magnitude array and returns its enabled flag. Its apply moves the
 * frequency to one end of its range.
 */
package lorviDex.channel8;

import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.params.ParamContext;
import lorviDex.filter.FilterBand;
import lorviDex.filters.FilterResponse;
import lorviDex.process.ProcessContext;
import lorviDex.options.Option;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.registry.ItemRegistry;
import lorviDex.strips.StripBase;

public final class FilterSection {
    public final LowCutFilter lowCut;
    public final HighCutFilter highCut;
    public final Property<Integer> model;

    FilterSection(StripBase stripBase) {
        String prefix = stripBase.getKey() + ".flt.";
        ItemRegistry registry = stripBase.registry;
        PropertyFactory propertyFactory = ((ProcessContext) stripBase.context).properties;
        ParamContext ranges = (ParamContext) stripBase.defaults;
        // The keys are lc and lcf for the low cut, hc and hcf for the high cut, and mdl for the
        // model.
        this.lowCut = new LowCutFilter(propertyFactory, registry, ranges, prefix);
        this.highCut = new HighCutFilter(propertyFactory, registry, ranges, prefix);
        Property<String> stringProperty = propertyFactory.stringProperty(prefix + "mdl", "TILT",
                new Option[0]);
        registry.register(stringProperty);
        // The names pair by index with modelConverter's choices, for example MAX at 1 with
        // Maximizer.
        this.model = new ChoiceIndexProperty(stringProperty, new String[]{"TILT", "MAX", "AP1", "AP2"},
                FilterSection::modelConverter);
    }

    private static ParameterRange modelConverter() {
        // A new set is built on each call instead of being shared.
        return new ChoiceSet("Model", new Choice[]{new Choice("Tilt", 0, 0),
                new Choice("Maximizer", 1, 1), new Choice("AP 1", 2, 2), new Choice("AP 2", 3, 3)});
    }

    public static final class HighCutFilter extends FilterBand.FilterBandBase {
        HighCutFilter(PropertyFactory propertyFactory, ItemRegistry registry, ParamContext ranges, String prefix) {
            this.enabled = propertyFactory.booleanProperty(prefix + "hc", false);
            registry.register(this.enabled);
            // Starts at 20000 and takes its range from the strip's parameter defaults.
            this.frequency = propertyFactory.floatProperty(prefix + "hcf", 20000.0f, ranges.highCutFrequency);
            registry.register(this.frequency);
        }

        @Override
        public final void apply() {
            // fromNormalized(1.0) gives the top of the frequency range. The filter itself is
            // passed as the origin of the change.
            float value = this.frequency.getConverter().fromNormalized(1.0f);
            this.frequency.setValue(Float.valueOf(value), this);
        }

        @Override
        public final boolean applyProcessing(FilterResponse response, float[] magnitudes, int index, boolean flag) {
            // The response is written for the current frequency even when the filter is off; the
            // return value carries the enabled flag.
            response.computeBandpassResponse(this.frequency.getValue().floatValue(), magnitudes, 1.0f);
            return this.enabled.getValue().booleanValue();
        }

        @Override
        public final String getLabel() {
            return "Highcut";
        }

        @Override
        public final String getShortLabel() {
            return "HC";
        }
    }

    public static final class LowCutFilter extends FilterBand.FilterBandBase {
        LowCutFilter(PropertyFactory propertyFactory, ItemRegistry registry, ParameterSet ranges, String prefix) {
            this.enabled = propertyFactory.booleanProperty(prefix + "lc", false);
            registry.register(this.enabled);
            // Starts at 20 and uses sendRange from the defaults as its range.
            this.frequency = propertyFactory.floatProperty(prefix + "lcf", 20.0f, ranges.sendRange);
            registry.register(this.frequency);
        }

        @Override
        public final void apply() {
            // fromNormalized(0.0) gives the bottom of the range, the low-cut counterpart of the
            // high cut's apply.
            float value = this.frequency.getConverter().fromNormalized(0.0f);
            this.frequency.setValue(Float.valueOf(value), this);
        }

        @Override
        public final boolean applyProcessing(FilterResponse response, float[] magnitudes, int index, boolean flag) {
            response.computeLinkwitzRileyResponse(this.frequency.getValue().floatValue(), magnitudes);
            return this.enabled.getValue().booleanValue();
        }

        @Override
        public final String getLabel() {
            return "Lowcut";
        }

        @Override
        public final String getShortLabel() {
            return "LC";
        }
    }
}
