/*
 * Builds the channel array for a display workspace and then pairs channels for linking. One
 * ChannelLayout is created per planner and handed to every ChannelStrip builder it creates, so all
 * builders share its current type and offset state. After the base class builds the channels, the
 * input, matrix and FX send groups are walked, and each even-position channel is linked with the
 * next one through a shared PreampLink.
 */
package lorviDex.channel6;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelLinker;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel7.LinkRouting;
import lorviDex.channel7.PreampLink;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.display.LayoutSpec;
import lorviDex.display.DisplayWorkspace;
import lorviDex.selection.SelectionState;

import java.util.List;

public final class ChannelPlanner
extends ChannelArrayBuilder<DisplayWorkspace> {
   /**
    * Shared with every strip builder; the type and level are reselected on it whenever a strip
    * creates its channel.
    */
   private final ChannelLayout layout;

   @Override
   public final Channel[] buildChannels() {
      Channel[] channels = super.buildChannels();
      ChannelRange[] groups = {
         template.layout.inputs,
         template.layout.matrices,
         template.layout.fxSends
      };

      // Within each group, every channel at an even position is linked with the one after it
      for (int groupIndex = 0; groupIndex < 3; groupIndex++) {
         // Each group must hold an even number of channels, since each even-position channel reads
         // its successor.
         List<Channel> list = groups[groupIndex].slice(channels);
         ChannelLinker link = null;

         for (int i = 0; i < list.size(); i++) {
            Channel channel = list.get(i);
            LinkRouting linkRouting = (LinkRouting) channel.info;
            // The first channel of a pair creates the link and registers the pair with the flag
            // true. The second reuses the same link object with the flag false, so both refer to
            // one PreampLink.
            if (i % 2 == 0) {
               Channel partner = list.get(i + 1);
               link = new PreampLink(template, channel, partner);
               // Only the reverse direction is enabled on each pair's link.
               link.forwardLink = false;
               link.reverseLink = true;
               linkRouting.link(channel, partner, true, link);
            } else {
               linkRouting.link(list.get(i - 1), channel, false, link);
            }
         }
      }
      return channels;
   }

   @Override
   public final ChannelBuilder<DisplayWorkspace> createBuilder(ChannelRange type) {
      // Each of the eight listed ranges gets a ChannelStrip over the shared layout; any other
      // range gets null.
      if (type == channelRegistry.inputs) {
         return new ChannelStrip(this, type, this.layout);
      } else if (type == channelRegistry.auxInputs) {
          return new ChannelStrip(this, type, this.layout);
       } else if (type == channelRegistry.mains) {
          return new ChannelStrip(this, type, this.layout);
       } else if (type == channelRegistry.matrices) {
          return new ChannelStrip(this, type, this.layout);
       } else if(type == channelRegistry.fxSends) {
          return new ChannelStrip(this, type, this.layout);
       } else if(type == channelRegistry.fxReturns) {
          return new ChannelStrip(this, type, this.layout);
       }else if(type == channelRegistry.buses) {
          return new ChannelStrip(this, type, this.layout);
       }else if(type == channelRegistry.dcas) {
          return new ChannelStrip(this, type, this.layout);
       }
       return null;
   }

   public ChannelPlanner(DisplayWorkspace desk, SelectionState state) {
      super(desk, state);
      // Layout rules are built from the workspace's channel registry.
      this.layout = new ChannelLayout(desk.layout);
   }
}
