/*
 * Produces the channels of one range one at a time. build creates the channel, fills each
 * component from the create hooks, runs the configure hook and advances the counters. index counts
 * within the range and sequence counts across the whole array; ChannelArrayBuilder sets sequence
 * before the first build. Subclasses implement the abstract hooks, while createExtra, createInfo
 * and configure have do-nothing defaults.
 */
package lorviDex.channelbuild;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelMode;
import lorviDex.process.ProcessContext;
import lorviDex.filter.GraphicEq;
import lorviDex.filter.ParametricEq;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.range.ParameterSet;
import lorviDex.registry.ItemRegistry;
import lorviDex.settings.DynamicsSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ActivatableData;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public abstract class ChannelBuilder<T extends ProcessContext<?>> {
    public boolean stereo;
    public int index;
    public int sequence;
    public final T context;
    /**
     * The channel most recently started by build, so hooks can reach it while its components are
     * being created.
     */
    public Channel channel;
    public final ItemRegistry registry;
    public final ParameterSet defaults;
    /**
     * Label of the next channel, derived from its index.
     */
    protected String labelSuffix;
    protected final ChannelArrayBuilder<T> provider;

    public ChannelBuilder(ChannelArrayBuilder<T> provider) {
        this.provider = provider;
        context = provider.template;
        stereo = provider.stereo;
        defaults = context.parameters;
        registry = context.getRegistry();
        // Computed while index is still 0, so the first label is "1".
        labelSuffix = nextLabel();
    }

    public Channel build() {
        channel = createChannel();
        // Mode must be set before this check because hasOutputBuses decides whether outputBus and
        // returnBus exist. Without output buses they stay null.
        channel.mode = createMode();
        if (channel.mode.hasOutputBuses) {
            channel.outputBus = new PeakFloatValue();
            channel.returnBus = new PeakFloatValue();
        }
        // initialize purpose oriented channel components
        channel.routing = createRouting();
        channel.config = createConfig();
        channel.mix = createMix();
        channel.inputs = createInputs();
        channel.outputs = createRange();
        channel.controls = createLevels();
        channel.levels = createGains();
        channel.source = createLink();
        channel.settings = createSettings();
        channel.enabled = createEnabledState();
        channel.extra = createExtra();
        channel.info = createInfo();
        // inputs without a bus of their own use the channel's input bus
        if (channel.inputs != null && channel.inputs.level == null) {
            channel.inputs.level = channel.inputBus;
        }
        // Runs after every component is assigned, so subclasses see a complete channel. Because
        // advance comes after it, index and labelSuffix still describe this channel inside
        // configure.
        configure(channel);
        advance();
        return channel;
    }

    protected abstract Channel createChannel();

    protected abstract ChannelMode createMode();

    protected abstract ConfigData createConfig();

    protected abstract PreampData createRouting();

    protected abstract lorviDex.channel4.Channel createMix();

    protected InsertData createExtra() {
        return null;
    }

    protected abstract DynamicsSettings createInputs();

    protected abstract DynamicsData createRange();

    protected abstract ParametricEq createLevels();

    protected abstract GraphicEq createGains();

    protected abstract GroupData createLink();

    protected abstract DelayData createSettings();

    protected abstract Property<Boolean> createEnabledState();

    protected ActivatableData createInfo() {
        return null;
    }

    protected void configure(Channel ch) {
    }

    /**
     * One-based: index 0 gives "1" and index 4 gives "5".
     */
    protected String nextLabel() {
        return String.valueOf(index + 1);
    }

    protected final void advance() {
        index++;
        sequence++;
        // Recomputed after the increment so the suffix describes the channel the next build will
        // create.
        labelSuffix = nextLabel();
    }
}
