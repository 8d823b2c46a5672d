/*
 * On each update, passes the same value to input channels and then to every channel after the
 * inputs. It also decays the first two peak entries of each effect slot; peak entries are grouped
 * four per slot.
 */
package lorviDex.filters2;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.effects.EffectRack;
import lorviDex.mixer2.GainMixer;
import lorviDex.process.ProcessContext;

public final class ChannelUpdater extends GainMixer {
   public ChannelUpdater(ProcessContext<?> context) {
      super(context);
   }

   @Override
   public final void update(int value) {
      ChannelRange inputs = this.model.layout.inputs;

      for(int index = 0; index < inputs.count; ++index) {
         Channel channel = this.model.channels[index];
         if(channel.outputBus != null) {
            // Together with the loop's own increment, this steps past the next input channel, so
            // that channel gets no call in this loop.
            index += 1;
         }

         applyAll(channel, value);
      }

      for(int index = inputs.count; index < this.model.channels.length; ++index) {
         applyAll(this.model.channels[index], value);
      }

      EffectRack effects = this.model.effects;
      if(effects != null) {
         int count = effects.slots.length;

         for(int slot = 0; slot < count; ++slot) {
            // Slot 3 uses peaks[12] and peaks[13].
            decay(effects.peaks[slot << 2], value);
            decay(effects.peaks[(slot << 2) + 1], value);
         }

      }
   }
}
