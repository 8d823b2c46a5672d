package lorviDex.channels2;

import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.text.StringCodec;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.channel2.Channel;

public abstract class ChannelConfigBase<T extends ProcessContext<?>> extends ChannelBuilder<T> {

    public boolean saveEnabled;

    public String path;

    /**
     * Number of the channel being built among all the console's channels, from 0; the solo
     * switches and headamp indexes count in it. Set by each builder before the parts are made.
     */
    public int globalOffset;

    /**
     * Input source the channel being built starts with.
     */
    public int defaultSource;


    public ChannelConfigBase(ChannelArrayBuilder<T> channelArrayBuilder) {
        super(channelArrayBuilder);
        // This is copied once at construction, so later changes to the mixer setting do not reach
        // this builder.
        this.saveEnabled = context.settings.saveEnabled;
    }



    /**
     * number is zero-based within this block, while the path is one-based and shifted by
     * globalOffset. For example, offset 32 and number 0 give switch 33.
     */
    public final Property<Boolean> getSoloSwitch(int number) {
        Property<Boolean> soloSwitch = context.properties
            .booleanProperty("/-stat/solosw/" + StringCodec.format(globalOffset + number + 1), false);

        registry.register(soloSwitch);

        return soloSwitch;
    }

    @Override
    public String nextLabel() {
        // Labels are one-based, so index 0 gives label 1.
        return StringCodec.format(index + 1);
    }

    @Override
    public Channel createChannel() {
        return new SourceNode();
    }
}
