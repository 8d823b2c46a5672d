/*
 * Holds four link preferences under /config/linkcfg, each defaulting to true and registered with
 * the true flag, plus a ConfigGroup for that path that hands parsed fields to itemParsed. Fields 1
 * to 4 set hadly, eq, dyn and fdrMute in that order.
 */
package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.persist.Persist;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;

/**
 * Defines which channel attributes are applied to linked channels.
 */
@Persist(id = "linkSet")
public final class LinkSettings implements ConfigNode
{
    public final Property<Boolean> hadly;
    public final Property<Boolean> eq;
    public final Property<Boolean> dyn;
    public final Property<Boolean> fdrMute;

    public LinkSettings(ProcessContext<?> context, ChannelRegistry specifications)
    {
        this.hadly = context.properties.booleanProperty("/config/linkcfg/hadly", true);
        specifications.register(this.hadly, true);

        this.eq = context.properties.booleanProperty("/config/linkcfg/eq", true);
        specifications.register(this.eq, true);

        this.dyn = context.properties.booleanProperty("/config/linkcfg/dyn", true);
        specifications.register(this.dyn, true);

        this.fdrMute = context.properties.booleanProperty("/config/linkcfg/fdrmute", true);
        specifications.register(this.fdrMute, true);

        // All four properties are assigned before the group that writes to them is registered.
        specifications.register(new ConfigGroup("/config/linkcfg", this));
    }

    @Override
    public final void itemParsed(int index, String value)
    {
        if (index == 1)
        {
            this.hadly.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
        }
        else if (index == 2)
        {
            this.eq.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
        }
        else if (index == 3)
        {
            this.dyn.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
        }
        else if (index == 4)
        {
            this.fdrMute.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
        }
    }
}
