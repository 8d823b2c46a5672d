package lorviDex.channelconfig;

import lorviDex.binding3.IndexedBinding;
import lorviDex.binding3.ProbeBinding;
import lorviDex.node.NodeContext;
import lorviDex.process.ChangeEvent;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Config of a channel that can take its input from its own preamp or from one of several remote
 * preamps, chosen by assignMode and getSelection (see binding3.ModeController).
 */
public final class QuChannelConfig extends ConfigData {
    /**
     * The channel's own preamp: gain and phantom power.
     */
    public ChangeEvent directBinding;
    /**
     * The remote preamp that getSelection picks.
     */
    public IndexedBinding indexedBinding;
    private Property<Integer> selection;

    /**
     * The name of any channel; the source of an input or stereo input, whose choice (assignMode)
     * is also the source routing.Routing lists, and whose dSnake port is the source the dSnake
     * routing page sets.
     */
    QuChannelConfig(QuChannelBuilder builder) {
        Property<String> name = builder.context.properties.stringProperty(builder.key(QuChannelBuilder.NAME), "");
        builder.registry.register(name);
        nameParam = new FallbackProperty<>(name, builder.label());
        if (!builder.isInput()) {
            return;
        }
        assignMode = builder.register(builder.context.properties.integerProperty(builder.key(QuChannelBuilder.SOURCE), 0));
        preSource = assignMode;
        selection = builder.register(builder.context.properties.integerProperty(builder.key(QuChannelBuilder.PORT), 0));
        NodeContext node = new NodeContext(builder.context, String.valueOf(builder.sequence), builder.registry);
        // As in binding3.ModeController, the mono inputs are the channels before the inputs' count.
        if (builder.sequence < builder.context.layout.inputs.count) {
            directBinding = new ProbeBinding(node);
        }
        indexedBinding = new IndexedBinding(node, selection, builder.context.sources);
    }

    @Override
    public Property<Integer> getSelection() {
        return selection;
    }

    @Override
    public Property<Integer> getSourceAdapter() {
        return selection;
    }

    @Override
    public Property<Integer> getRawIconAdapter() {
        return null;
    }
}
