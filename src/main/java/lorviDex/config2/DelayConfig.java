/*
 * Builds a channel's delay on/off and delay time properties under a base path and registers them
 * with the channel registry. It also fills them from parsed config items. The first two
 * constructors both hand off to the last one, passing the sub-paths "/delay/on" and "/delay/time";
 * the last one can take other sub-paths.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.process.ProcessContext;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.registry.ChannelRegistry;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class DelayConfig extends DelayData implements ConfigNode {

    public DelayConfig(ChannelConfigBase<?> ca) {
        this(ca.context, ca.registry, ca.saveEnabled, ca.path,
                "/delay/on", "/delay/time");
    }

    public DelayConfig(String path, ProcessContext<?> prop, ChannelRegistry w, boolean save) {
        this(prop, w, save, path, "/delay/on", "/delay/time");
    }

    public DelayConfig(ProcessContext<?> prop, ChannelRegistry w, boolean save, String p, String pathOn, String pathDelay) {
        ConfigGroup group = new ConfigGroup(p + "/delay", this);
        enabled = prop.properties
                .booleanProperty(p + pathOn, false);
        w.register(enabled, save);
        time = prop.properties
                .floatProperty(p + pathDelay, 0f, prop.parameters.delayRange);
        w.register(time, save);

        // The config group is registered only when saving. The two properties always register,
        // carrying the save flag.
        if (save) {
            w.register(group);
        }
    }

    @Override
    public final void itemParsed(int elementId, String part) {
        switch (elementId) {
        case 1:
            boolean on = ConfigGroup.parseBoolean(part);
            enabled.setValue(on, null);
            break;
        case 2:
            // The parsed time is a normalized value. The property's own converter maps it back
            // into the delay range before it is stored.
            float f = Float.parseFloat(part);
            time.setValue(time.getConverter().fromNormalized(f), null);
            break;
        }
    }
}
