/*
 * Describes one insert point of a strip: a stored text choice of NONE or one of sixteen FX slots,
 * plus an on/off flag. Both sit under a pre- or post-insert key prefix.
 */
package lorviDex.channel8;

import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.options.Option;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.strips.StripBase;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

public final class InsertSlot extends InsertData {
    private static final String[] insertNames = {"NONE", "FX1", "FX2", "FX3", "FX4", "FX5", "FX6", "FX7", "FX8",
            "FX9", "FX10", "FX11", "FX12", "FX13", "FX14", "FX15", "FX16"};

    public InsertSlot(StripBase stripBase, boolean postInsert) {
        String key = stripBase.getKey();
        // postInsert selects the .postins prefix and otherwise .preins, so one strip can hold both
        // slots without key clashes.
        String prefix = postInsert ? key + ".postins" : key + ".preins";
        Property<String> stringProperty = ((ProcessContext) stripBase.context).properties
                .stringProperty(prefix + ".ins", "NONE", new Option[0]);
        stripBase.registry.register(stringProperty);
        this.source = new ChoiceIndexProperty(stringProperty, insertNames, InsertSlot::buildConverter);
        this.enabled = ((ProcessContext) stripBase.context).properties.booleanProperty(prefix + ".on", false);
        stripBase.registry.register(this.enabled);
    }

    private static ParameterRange buildConverter() {
        Choice[] choices = new Choice[17];
        choices[0] = new Choice("None", 0, 0);
        // Fills choices 1 to 16 so that choice i carries the label FX i and the value i, matching
        // insertNames[i]. For example, i = 3 gives FX 3 beside FX3.
        for (int i = 1; i <= 16; i++) {
            choices[i] = new Choice("FX " + i, i, i);
        }
        return new ChoiceSet("Insert", choices);
    }
}
