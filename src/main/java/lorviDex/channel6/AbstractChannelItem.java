/*
 * Base builder for channel items that share one ChannelLayout. When asked for a channel, it points
 * the layout at its own range type and index, so rule offsets looked up afterwards resolve for
 * this channel, and then returns an override-capable channel.
 */
package lorviDex.channel6;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.display.DisplayWorkspace;

public abstract class AbstractChannelItem
extends ChannelBuilder<DisplayWorkspace> {

 protected final ChannelRange type;
 public final ChannelLayout layout;

 @Override
 public Channel createChannel() {
    // The type must be selected before the level, because setLevel derives the base offset from
    // the currently selected type.
    layout.selectType(this.type);
    layout.setLevel(this.index);

    return new ChannelOverrideItem();
 }

 public AbstractChannelItem(ChannelArrayBuilder<DisplayWorkspace> builder, ChannelRange type, ChannelLayout layout) {
    super(builder);
    this.type = type;
    this.layout = layout;
 }
}
