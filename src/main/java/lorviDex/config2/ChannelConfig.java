/*
 * Creates a channel's name, icon, colour and source properties under the channel path and
 * registers them with the channel registry. It also fills them from parsed config items. The
 * constructor makes the name, icon and colour properties. initSource adds the input source and the
 * headamp index, and it needs the finished channel, so it runs after construction. itemParsed then
 * writes into those properties, so item 4 relies on initSource having run.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.text.StringCodec;
import lorviDex.process.ProcessContext;
import lorviDex.adapters.IconProperty;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import lorviDex.source.SourceSelector;
import lorviDex.channel2.Channel;
import lorviDex.options.TextOption;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public class ChannelConfig extends ConfigData implements ConfigNode {

    protected static final Option[] textParams = new Option[] {
        new TextOption(), new LengthOption(12)
    };

    protected Property<Integer> indexParam;

    private Property<Integer> iconParam;

    public ChannelConfig() {}

    public ChannelConfig(ChannelConfigBase<?> ca, String initialName) {
        ProcessContext<?> mixer = ca.context;
        boolean save = ca.saveEnabled;
        ConfigGroup group = new ConfigGroup(ca.path + "/config", this);
        // The stored name starts empty, and the fallback wrapper pairs it with the builder's
        // initial name.
        nameParam = new FallbackProperty<>(mixer.properties
                .stringProperty(ca.path + "/config/name", "", textParams), initialName);
        ca.registry.register(nameParam, save);
        iconParam = mixer.properties
                .integerProperty(ca.path + "/config/icon", 1, mixer.parameters::iconConverter);
        ca.registry.register(iconParam, save);
        tag = new IconProperty(iconParam);
        color = mixer.properties
                .integerProperty(ca.path + "/config/color", 7, mixer.parameters::colorConverter);
        ca.registry.register(color, save);

        // The config group is registered only when saving is enabled. The properties above still
        // register, with the save flag passed along.
        if (save) {
            ca.registry.register(group);
        }
    }

    public void initSource(ChannelConfigBase<?> ca, Channel channel) {
        ProcessContext<?> mixer = ca.context;
        // The default source is the channel's index plus one. For example, the channel at index 0
        // starts on source 1.
        preSource = mixer.properties
                .integerProperty(ca.path + "/config/source", ca.index + 1, new SourceSelector(mixer, channel));
        ca.registry.register(preSource, ca.saveEnabled);
        // The headamp index uses the console-wide offset and not the channel index, for both its
        // path and its default. With globalOffset 3, the default is 3.
        indexParam = mixer.properties
                .integerProperty("/-ha/" + StringCodec.format(ca.globalOffset) + "/index", ca.globalOffset);
        ca.registry.register(indexParam);
    }

    @Override
    public void itemParsed(int elementId, String part) {
        // Ids: 1 is the name, 2 is the icon number, 3 is the colour code and 4 is the source
        // number. Other ids are ignored. Non-numeric text for ids 2 and 4 makes Integer.parseInt
        // throw NumberFormatException.
        switch (elementId) {
        case 1:
            nameParam.setValue(part, null);
            break;
        case 2:
            int i = Integer.parseInt(part);
            iconParam.setValue(i, null);
            break;
        case 3:
            int color = 1;

            // Plain codes give 1 to 7, and codes with an i suffix give 8 to 15. For example, "BLi"
            // gives 12. "OFF" and any unknown code give 0. The property's default of 7 matches
            // "WH".
            switch (part) {
            case "RD": color = 1; break;
            case "GN": color = 2; break;
            case "YE": color = 3; break;
            case "BL": color = 4; break;
            case "MG": color = 5; break;
            case "CY": color = 6; break;
            case "WH": color = 7; break;
            case "OFFi": color = 8; break;
            case "RDi": color = 9; break;
            case "GNi": color = 10; break;
            case "YEi": color = 11; break;
            case "BLi": color = 12; break;
            case "MGi": color = 13; break;
            case "CYi": color = 14; break;
            case "WHi": color = 15; break;
            case "OFF":
            default: color = 0; break;
            }

            this.color.setValue(color, null);
            break;
        case 4:
            preSource.setValue(Integer.parseInt(part), null);
            break;
        }
    }

    /**
     * The source adapter is the headamp index, not the preSource property.
     */
    @Override
    public final Property<Integer> getSourceAdapter() {
        return indexParam;
    }

    @Override
    public Property<Integer> getRawIconAdapter() {
        return iconParam;
    }
}
