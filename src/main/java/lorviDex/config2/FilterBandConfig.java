/*
 * Creates one parametric EQ band's frequency, gain, Q and type properties under the EQ path plus
 * the band number, registers them, and fills them from parsed config items. Subclasses can widen
 * the type choices by overriding createTypeParam.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.filter.FilterFactory;
import lorviDex.filter.ParametricBand;
import lorviDex.process.ProcessContext;
import lorviDex.settings.EqSettings;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.registry.ChannelRegistry;

public class FilterBandConfig extends ParametricBand implements ConfigNode {

    private final ProcessContext<?> mixer;

    public FilterBandConfig(String path, ChannelConfigBase<?> ca, int n, EqSettings eq) {
        super(n - 1, eq);

        this.mixer = ca.context;
        ChannelRegistry w = ca.registry;
        boolean save = ca.saveEnabled;

        // For example, ".../eq/" plus band 3 gives ".../eq/3", so the frequency is at
        // ".../eq/3/f".
        final String p = path + n;

        // The default frequency grows with the band number: band 3 starts at 0.45.
        frequency = ca.context.properties.floatProperty(p + "/f", 0.15f * n, ca.defaults.frequencyRange);
        w.register(frequency, save);
        gain = ca.context.properties.floatProperty(p + "/g", 0.5f, ca.defaults.gainRange);
        w.register(gain, save);
        q = ca.context.properties.floatProperty(p + "/q", 0.3f, ca.defaults.qRange);
        w.register(q, save);
        // The method reference dispatches virtually, so a subclass override of createTypeParam
        // applies already during this constructor.
        type = ca.context.properties.integerProperty(p + "/type", 2, this::createTypeParam);
        w.register(type, save);

        if (save) {
            w.register(new ConfigGroup(p, this));
        }
    }

    protected ParameterRange createTypeParam() {
        return new ChoiceSet("Type", new Choice[] {
            FilterFactory.createFilter(2, 5),
            FilterFactory.createFilter(5, 4),
            FilterFactory.createFilter(1, 3),
            FilterFactory.createFilter(0, 2),
            FilterFactory.createFilter(4, 1),
            FilterFactory.createFilter(3, 0)
        });
    }

    @Override
    public void itemParsed(int elementId, String part) {
        // Parsed values are mapped through the mixer's parameter ranges, while construction used
        // the builder's defaults.
        ParameterSet prop = mixer.parameters;

        // Ids: 1 is the type, 2 is the normalized frequency, 3 is the normalized gain and 4 is the
        // normalized Q. Other ids are ignored.
        switch (elementId) {
        case 1: {
            int t = ConfigGroup.parseInt(part);
            this.type.setValue(t, null);
        } break;
        case 2: {
            float f = ConfigGroup.parseFloat(part);
            frequency.setValue(prop.frequencyRange.fromNormalized(f), null);
        } break;
        case 3: {
            float f = Float.parseFloat(part);
            gain.setValue(prop.gainRange.fromNormalized(f), null);
        } break;
        case 4: {
            float f = Float.parseFloat(part);
            q.setValue(prop.qRange.fromNormalized(f), null);
        } break;
        }
    }
}
