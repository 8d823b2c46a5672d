package lorviDex.param;

import lorviDex.convert.Converters;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;

/**
 * One console parameter that carries two sources (such as an effect bank's insert and return
 * source, fx.ModuleBank): the first in the upper 16 bits of the value, the second in the lower
 * 16. A value from the console sets both local properties; a local change of either sends the
 * pair.
 */
public final class SourcePairValue extends BaseProperty<Integer> {
    private final Property<Integer> first;
    private final Property<Integer> second;

    public SourcePairValue(ItemRegistry registry, String key, Property<Integer> first, Property<Integer> second) {
        super(registry, key, pack(first.getValue(), second.getValue()), Converters.toInteger);
        this.first = first;
        this.second = second;
        addListener((value, source) -> {
            if (source == null) {
                first.setValue(value >>> 16, this);
                second.setValue(value & 0xFFFF, this);
            }
        });
        final ChangeListener<Integer> local = (value, source) -> {
            if (source != this) {
                setValue(pack(first.getValue(), second.getValue()), first);
            }
        };
        first.addListener(local);
        second.addListener(local);
    }

    static int pack(int first, int second) {
        return (first << 16) | (second & 0xFFFF);
    }
}
