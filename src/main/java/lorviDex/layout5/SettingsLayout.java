/*
 * Sets the channel layout: a count for each channel range, with buses and extras both sized by
 * MixerController.channelCount, and offsets that place the ranges back to back. Also supplies the
 * range list, the colour palette and the storage key "/sq".
 */
package lorviDex.layout5;

import lorviDex.channel2.ChannelRange;
import lorviDex.colors.ColorPalette;
import lorviDex.mixer.MixerController;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.Palette;

import java.util.ArrayList;
import java.util.List;

public final class SettingsLayout extends ChannelRegistry {
   public SettingsLayout() {
      this.inputs.count = 48;
      this.fxReturns.count = 8;
      this.fxSends.count = 4;
      // channelCount is read once, at construction, so later changes to it do not resize this
      // layout.
      this.buses.count = MixerController.channelCount;
      this.extras.count = MixerController.channelCount;
      this.matrices.count = 3;
      this.mains.count = 1;
      this.dcas.count = 8;
      // ranges follow one another in the order of getRanges()
      this.fxReturns.offset = this.inputs.count;
      // Counting inputs from offset 0 and with channelCount N: fxReturns start at 48, buses at 56,
      // extras at 56+N, fxSends at 56+2N, matrices at 60+2N, mains at 63+2N and dcas at 64+2N, for
      // 72+2N channels in all.
      this.buses.offset = this.fxReturns.offset + this.fxReturns.count;
      this.extras.offset = this.buses.offset + this.buses.count;
      this.fxSends.offset = this.extras.offset + this.extras.count;
      this.matrices.offset = this.fxSends.offset + this.fxSends.count;
      this.mains.offset = this.matrices.offset + this.matrices.count;
      this.dcas.offset = this.mains.offset + this.mains.count;
   }

   @Override
   public final List<ChannelRange> getRanges() {
      // A new list is built on each call, so a caller can change it without affecting the layout.
      List<ChannelRange> fields = new ArrayList<>();
      fields.add(this.inputs);
      fields.add(this.fxReturns);
      fields.add(this.buses);
      fields.add(this.extras);
      fields.add(this.fxSends);
      fields.add(this.matrices);
      fields.add(this.mains);
      fields.add(this.dcas);
      return fields;
   }

   @Override
   public final Palette createPalette() {
      return new ColorPalette();
   }

   @Override
   public final String getStorageKey() {
      return "/sq";
   }
}
