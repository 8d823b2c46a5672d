/*
 * Builds a strip's bus-send mode settings: a stored text mode (PRE, POST or GRP) exposed as a
 * choice index, plus a mono flag. Both are stored under keys derived from the strip key and
 * registered with the strip's registry.
 */
package lorviDex.channel8;

import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.channel4.InsertPoint;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.options.Option;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.strips.StripBase;

public final class BusMode {
    /**
     * One instance serves every strip, and getConverter returns this same object instead of
     * building a new set on each call.
     */
    private static final ParameterRange converter = new ChoiceSet("Tap", new InsertPoint[]{InsertPoint.forIndex(4, 0),
            InsertPoint.forIndex(5, 1), InsertPoint.forIndex(6, 2)});
    public Property<Integer> mode;
    public Property<Boolean> mono;

    public BusMode(StripBase stripBase) {
        String key = stripBase.getKey();
        Property<String> stringProperty = ((ProcessContext) stripBase.context).properties.stringProperty(key + ".busmode",
                "PRE", new Option[0]);
        stripBase.registry.register(stringProperty);
        this.mode = modeIndex(stringProperty);
        this.mono = ((ProcessContext) stripBase.context).properties.booleanProperty(key + ".busmono", false);
        stripBase.registry.register(this.mono);
    }

    public static Property<Integer> modeIndex(Property<String> property) {
        // Position in this array gives the choice index that lines up with the converter's
        // entries, and the stored default is PRE.
        return new ChoiceIndexProperty(property, new String[]{"PRE", "POST", "GRP"}, BusMode::getConverter);
    }

    public static ParameterRange getConverter() {
        return converter;
    }
}
