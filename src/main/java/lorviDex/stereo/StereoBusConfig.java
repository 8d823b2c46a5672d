/*
 * Stereo variant of the bus config dialog: sends are grouped in pairs, each column is labelled
 * with both channel names, and buses are written with a ChannelWriter.
 */
package lorviDex.stereo;

import lorviDex.process.ProcessContext;
import lorviDex.binding2.FormatStringProperty;
import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.channel4.TimedAction;
import lorviDex.dialog.BusConfigDialog;
import lorviDex.config2.ChannelWriter;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;

public final class StereoBusConfig extends BusConfigDialog {

	public StereoBusConfig(Navigator parent, Channel mixerData, ProcessContext<?> config) {
		super(parent, mixerData, config);
	}

	@Override public final Property<String> busLabel(Send send) {
		// Labels a pair as "left/right" from channels index and index + 1, so each kept send needs
		// a following channel.
		return new FormatStringProperty().configure("%s/%s", new Property[]{config.channels[send.index].getName(), config.channels[send.index + 1].getName()});
	}

	@Override public final TimedAction newBusTask() {
		return new ChannelWriter(config);
	}

	@Override public final int channelCount() {
		return 2;
	}

}
