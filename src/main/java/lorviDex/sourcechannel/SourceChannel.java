/*
 * Configures the buses of a single channel. Each send is labelled with the name property of the
 * config target at the send's index, and each call to newBusTask returns a new ChannelUpdater over
 * the same config.
 */
package lorviDex.sourcechannel;

import lorviDex.dialog.BusConfigDialog;
import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.channel4.TimedAction;
import lorviDex.channel9.ChannelUpdater;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;

public class SourceChannel extends BusConfigDialog {

    public SourceChannel(Navigator navigator, Channel channel, ProcessContext<?> context) {
        super(navigator, channel, context);
    }

    @Override
    public final Property<String> busLabel(Send send) {
        // send.index must be within config.targets. The returned property tracks renames of the
        // source.
        return this.config.targets[send.index].getName();
    }

    @Override
    public TimedAction newBusTask() {
        // A new updater is created on every call. All of them share this dialog's config.
        return new ChannelUpdater(this.config);
    }

    @Override
    public final int channelCount() {
        // The count is fixed at one channel.
        return 1;
    }
}
