package lorviDex.selection;

import lorviDex.convert.Converters;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;

/**
 * Keeps two local properties in step with two console parameters that make one selection (such
 * as the RTA source: which channel, and which kind of source). This property stands for the first
 * parameter; the second one is registered alongside it. A local change of either sends both, so the
 * console always gets the pair.
 */
public final class SelectionBinding extends BaseProperty<Integer> {
    private final Property<Integer> first;
    private final Property<Integer> second;
    private final BaseProperty<Integer> secondParameter;

    public SelectionBinding(ItemRegistry registry, String firstKey, String secondKey,
                            Property<Integer> first, Property<Integer> second) {
        super(registry, firstKey, first.getValue(), Converters.toInteger);
        this.first = first;
        this.second = second;
        this.secondParameter = new BaseProperty<>(registry, secondKey, second.getValue(), Converters.toInteger);
        registry.register(secondParameter);
        // Values from the console reach the local properties without being sent back.
        addListener((value, source) -> {
            if (source == null) {
                first.setValue(value, this);
            }
        });
        secondParameter.addListener((value, source) -> {
            if (source == null) {
                second.setValue(value, this);
            }
        });
        final ChangeListener<Integer> local = (value, source) -> {
            if (source != this) {
                send();
            }
        };
        first.addListener(local);
        second.addListener(local);
    }

    private void send() {
        setValue(first.getValue(), first);
        secondParameter.setValue(second.getValue(), second);
    }
}
