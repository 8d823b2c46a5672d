/*
 * Builds the talkback settings: two TalkChannel instances for A and B, each with its own active,
 * dim, latch, destination map and level properties, plus shared enable and source switches. The
 * persistSelection flag is passed to every register call except those for the active states. It
 * also decides whether any ConfigGroup is registered, so when it is false no /config/talk line
 * reaches these parsers. Field 1 of /config/talk sets enable and field 2 sets source.
 */
package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

/**
 * Talkback configuration with its two talk channels A and B.
 */
public final class TalkSettings implements ConfigNode
{
    public final TalkChannel talkA;
    public final TalkChannel talkB;

    public Property<Boolean> enabled;
    public Property<Boolean> external;

    public TalkSettings(ProcessContext<?> context, ChannelRegistry specifications, boolean persistSelection)
    {
        this.talkA = new TalkChannel(context, specifications, persistSelection, "/config/talk", "/A");
        this.talkB = new TalkChannel(context, specifications, persistSelection, "/config/talk", "/B");

        this.enabled = context.properties.booleanProperty("/config/talk/enable", true);
        specifications.register(this.enabled, persistSelection);

        // The source is stored as a boolean: itemParsed sets it true only for the exact text EXT
        // and false for any other text.
        this.external = context.properties.booleanProperty("/config/talk/source", true);
        specifications.register(this.external, persistSelection);

        if (persistSelection)
            specifications.register(new ConfigGroup("/config/talk", this));
    }

    @Override
    public final void itemParsed(int index, String value)
    {
        if (index == 1)
        {
            this.enabled.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
        }
        else if (index == 2)
            this.external.setValue(Boolean.valueOf("EXT".equals(value)), null);
    }

    public static final class TalkChannel implements ConfigNode
    {
        public final ParameterRange levelScale;
        public final Property<Boolean> active;
        public final Property<Boolean> dim;
        public final Property<Boolean> latch;
        public final Property<Integer> destMap;
        public final Property<Float> level;

        public TalkChannel(ProcessContext<?> context, ChannelRegistry specifications, boolean persistSelection, String prefix, String id)
        {
            this.levelScale = context.parameters.levelRange;
            // Paths are built as prefix plus id, so A's level lives at /config/talk/A/level. The
            // active state sits apart at /-stat/talkA and is always registered with false.
            String string = prefix + id;
            this.active = context.properties.booleanProperty("/-stat/talk" + id, false);
            specifications.register(this.active, false);

            this.dim = context.properties.booleanProperty(string + "/dim", false);
            specifications.register(this.dim, persistSelection);

            this.latch = context.properties.booleanProperty(string + "/latch", true);
            specifications.register(this.latch, persistSelection);

            this.destMap = context.properties.integerProperty(string + "/destmap", 0);
            specifications.register(this.destMap, persistSelection);

            // The level uses the shared levelRange, which is also kept in levelScale.
            this.level = context.properties.floatProperty(string + "/level", 0.0F, this.levelScale);
            specifications.register(this.level, persistSelection);

            if (persistSelection)
                specifications.register(new ConfigGroup(string, this));
        }

        @Override
        public final void itemParsed(int index, String value)
        {
            // Fields 1 to 4 set level, dim, latch and destination map. The level stores
            // interpolateValue of the parsed float, and the active state is never set from parsed
            // fields.
            if (index == 1)
            {
                float rawValue = ConfigGroup.parseFloat(value);
                this.level.setValue(
                        Float.valueOf(this.level.getConverter().interpolateValue(rawValue)),
                        null
                );
            }
            else if (index == 2)
                this.dim.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
            else if (index == 3)
                this.latch.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
            else if (index == 4)
                this.destMap.setValue(Integer.valueOf(ConfigGroup.parseInt(value)), null);
        }
    }
}
