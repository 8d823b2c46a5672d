/*
 * A SourceChannel for one channel that changes only its bus task: newBusTask returns a
 * ChannelUpdater built from the inherited config.
 */
package lorviDex.mixer6;

import lorviDex.channel2.Channel;
import lorviDex.channel4.TimedAction;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.sourcechannel.SourceChannel;
import lorviDex.channel9.ChannelUpdater;

public final class ListPage extends SourceChannel {
    public ListPage(Navigator navigator, Channel channel, ProcessContext<?> context) {
        super(navigator, channel, context);
    }

    @Override
    public final TimedAction newBusTask() {
        return new ChannelUpdater(this.config);
    }
}
