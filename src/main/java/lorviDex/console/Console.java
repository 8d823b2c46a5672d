package lorviDex.console;

import lorviDex.model.ChannelRegistry;
import lorviDex.net.Source;
import lorviDex.process.ProcessContext;

/**
 * Base of the console models whose channels strips.StripFactory builds from dotted keys ("ch.1",
 * "bus.2", ...). Its layout lists the ranges ChannelRange.CHANNEL, AUX, BUS, MAIN, MATRIX and DCA,
 * and its mixer is a model.ConsoleModel whose engine holds the FX send slots.
 */
public abstract class Console extends ProcessContext<ChannelRegistry> {
    protected Console(Source source) {
        super(source);
    }
}
