package lorviDex.modules;

import lorviDex.channel.ChannelSource;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One slot of an effect rack. It listens to the slot's type selector and, for each type chosen,
 * makes the module of that type, lets it make its parameters and puts it into the slot property.
 */
public abstract class ModuleHost implements ChangeListener<Integer> {
    /**
     * The module this slot holds.
     */
    public final Property<ChannelSource> source;

    /**
     * The type of module the slot holds.
     */
    public Property<Integer> modeSelector;

    protected ModuleHost(Property<ChannelSource> source) {
        this.source = source;
    }

    /**
     * A new module of the given type, or null for a type this slot cannot hold.
     */
    public abstract ChannelSource createModule(int type);

    /**
     * The types this slot offers, for a rack of the given size.
     */
    public abstract ModuleInfo[] listModules(int max);

    /**
     * Puts a new module of the given type into the slot. A type this slot cannot hold leaves the
     * slot empty.
     */
    public void attach(Integer type, Object origin) {
        ChannelSource module = type == null ? null : createModule(type);
        if (module != null) {
            module.initParams();
        }
        source.setValue(module, origin);
    }

    @Override
    public void dataChanged(Integer type, Object origin) {
        attach(type, origin);
    }

    /**
     * One entry for each type from first to last, both included, that this slot can hold.
     */
    protected final ModuleInfo[] range(int first, int last) {
        List<ModuleInfo> list = new ArrayList<>();
        for (int type = first; type <= last; type++) {
            ChannelSource module = createModule(type);
            if (module != null) {
                list.add(new ModuleInfo(module, type));
            }
        }
        return list.toArray(new ModuleInfo[0]);
    }

    /**
     * The meter value at the given index of this slot, or null when the slot has no meters.
     */
    public FloatValue getMeter(int index) {
        return null;
    }
}
