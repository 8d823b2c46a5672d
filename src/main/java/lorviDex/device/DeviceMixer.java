package lorviDex.device;

import lorviDex.model.ChannelRegistry;
import lorviDex.net.Source;
import lorviDex.process.ProcessContext;

/**
 * Base of the models of the consoles that are addressed by OSC paths such as /ch/01/mix/fader.
 * Their channels are built by channels2.ChannelFactory.
 */
public abstract class DeviceMixer extends ProcessContext<ChannelRegistry> {
    public DeviceMixer(Source source) {
        super(source);
    }
}
