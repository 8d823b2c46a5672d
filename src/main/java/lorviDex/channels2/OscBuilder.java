package lorviDex.channels2;

import lorviDex.channel2.ChannelMode;
import lorviDex.channel2.ChannelRange;
import lorviDex.config2.ChannelConfig;
import lorviDex.config2.GroupConfig;
import lorviDex.device.DeviceMixer;
import lorviDex.filter.GraphicEq;
import lorviDex.filter.ParametricEq;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import lorviDex.text.StringCodec;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Builds the channels of one range. A channel's path is the prefix and its two-digit number, e.g.
 * /ch/01; its number among all channels of the console is its position in the model, which the
 * layout lists in the console's order. A part the range lacks stays null.
 */
abstract class OscBuilder extends ChannelConfigBase<DeviceMixer> {
    private final String prefix;
    private final String label;

    OscBuilder(ChannelFactory factory, String prefix, String label) {
        super(factory);
        this.prefix = prefix;
        this.label = label;
    }

    /**
     * The layout's range this builder makes the channels of.
     */
    protected abstract ChannelRange range();

    protected String pathOf(int i) {
        return prefix + StringCodec.format(i + 1);
    }

    /**
     * Runs first for each channel, so the path and numbers are set before any part is made.
     */
    @Override
    protected ChannelMode createMode() {
        path = pathOf(index);
        globalOffset = sequence;
        defaultSource = index + 1;
        ChannelMode mode = new ChannelMode(sequence);
        mode.segment = range().index;
        return mode;
    }

    @Override
    protected ConfigData createConfig() {
        return new ChannelConfig(this, label + " " + labelSuffix);
    }

    @Override
    protected PreampData createRouting() {
        return null;
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        return null;
    }

    @Override
    protected DynamicsSettings createInputs() {
        return null;
    }

    @Override
    protected DynamicsData createRange() {
        return null;
    }

    @Override
    protected ParametricEq createLevels() {
        return null;
    }

    @Override
    protected GraphicEq createGains() {
        return null;
    }

    @Override
    protected GroupData createLink() {
        return new GroupConfig(this);
    }

    @Override
    protected DelayData createSettings() {
        return null;
    }

    @Override
    protected Property<Boolean> createEnabledState() {
        return getSoloSwitch(0);
    }
}
