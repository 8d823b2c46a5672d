package lorviDex.layout5;

import lorviDex.channel2.ChannelRange;
import lorviDex.colors.ColorPalette;
import lorviDex.mixer.MixerController;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.Codec;

import java.util.ArrayList;
import java.util.List;

public final class SettingsLayout extends ChannelRegistry {
   public SettingsLayout() {
      // Inputs come first; every other range starts where the previous one ends.
      this.inputs.count = 48;
      this.effectSends.count = 8;
      this.effectReturns.count = 4;
      this.mixes.count = MixerController.channelCount;
      this.buses.count = MixerController.channelCount;
      this.matrices.count = 3;
      this.main.count = 1;
      this.groups.count = 8;
      // ranges follow one another in the order of getFields()
      this.effectSends.offset = this.inputs.count;
      this.mixes.offset = this.effectSends.offset + this.effectSends.count;
      this.buses.offset = this.mixes.offset + this.mixes.count;
      this.effectReturns.offset = this.buses.offset + this.buses.count;
      this.matrices.offset = this.effectReturns.offset + this.effectReturns.count;
      this.main.offset = this.matrices.offset + this.matrices.count;
      this.groups.offset = this.main.offset + this.main.count;
   }

   @Override
   public final List<ChannelRange> getFields() {
      List<ChannelRange> fields = new ArrayList<>();
      fields.add(this.inputs);
      fields.add(this.effectSends);
      fields.add(this.mixes);
      fields.add(this.buses);
      fields.add(this.effectReturns);
      fields.add(this.matrices);
      fields.add(this.main);
      fields.add(this.groups);
      return fields;
   }

   @Override
   public final Codec createCodec() {
      return new ColorPalette();
   }

   @Override
   public final String getProtocolName() {
      return "/sq";
   }
}
