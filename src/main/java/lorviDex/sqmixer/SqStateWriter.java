/*
 * Decodes a packed mixer state from a bit reader into channel, delay and effect properties. Reads
 * are strictly sequential. writeAll walks the buses, the main channel and the matrices through
 * writeChannel's fixed field layout, then reads the delay samples and the effect levels.
 * writeBlock turns flag bytes into channel enabled states. Every stored word is decoded through
 * ValueCodec, and subclasses replace writeAll and the onStart and onStop hooks.
 */
package lorviDex.sqmixer;

import lorviDex.bitstream.BitReader;
import lorviDex.bitstream.ValueCodec;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.process.ProcessContext;
import lorviDex.property2.FloatValue;
import lorviDex.property2.PeakFloatValue;
import lorviDex.util.BitUtils;

public class SqStateWriter {
   /**
    * Every read shares this reader, so the order of calls decides which field each word lands in.
    */
   final BitReader bits;
   final ProcessContext<?> context;
   int index;

   public SqStateWriter(ProcessContext<?> context) {
      this.bits = new BitReader(0);
      this.index = 0;
      this.context = context;
   }

   final void writeBlock(ChannelRange range) {
      int remaining = range.count;
      int position = 0;

      // one flag byte covers up to eight channels
      while(position < range.count) {
         byte flags = this.bits.readByte();
         int bit = 0;

         // With a count of 10, the first byte sets channels 0 to 7 and the second sets only
         // channels 8 and 9; bits 2 to 7 of the second byte are ignored.
         while(bit < Math.min(remaining, 8)) {
            applyFlag(this.context.channels[range.offset + position], flags, bit);
            ++bit;
            ++position;
         }

         remaining -= 8;
      }

   }

   static void applyFlag(Channel channel, byte flags, int bit) {
      boolean set = BitUtils.bitAt(flags, bit);
      // setValue runs only when the flag actually differs.
      if(channel.enabled.getValue().booleanValue() != set) {
         channel.enabled.setValue(Boolean.valueOf(set), null);
      }
   }

   void writeAll() {
      ChannelRange buses = this.context.layout.buses;

      // Unlike the scene decoder, this reads every bus whether or not it is active.
      for(int position = 0; position < buses.count; ++position) {
         Channel channel = this.context.channels[buses.offset + position];
         this.writeChannel(channel);
      }

      Channel main = this.context.channels[this.context.layout.mains.offset];
      this.writeChannel(main);
      ChannelRange matrices = this.context.layout.matrices;

      for(int position = 0; position < matrices.count; ++position) {
         Channel channel = this.context.channels[matrices.offset + position];
         this.writeChannel(channel);
      }

      if(this.context.delayControl != null) {
         // Samples are filled in four groups separated by skip(12). Each group takes two slots
         // from 0 to 7, then six from 8 to 30, except the last, which takes five. The second
         // group, for example, writes slots 2, 3 and 14 to 19.
         float[] samples = this.context.delayControl.samples.getValue();
         samples[0] = ValueCodec.decode(this.bits.readWord());
         samples[1] = ValueCodec.decode(this.bits.readWord());
         samples[8] = ValueCodec.decode(this.bits.readWord());
         samples[9] = ValueCodec.decode(this.bits.readWord());
         samples[10] = ValueCodec.decode(this.bits.readWord());
         samples[11] = ValueCodec.decode(this.bits.readWord());
         samples[12] = ValueCodec.decode(this.bits.readWord());
         samples[13] = ValueCodec.decode(this.bits.readWord());
         this.bits.skip(12);
         samples[2] = ValueCodec.decode(this.bits.readWord());
         samples[3] = ValueCodec.decode(this.bits.readWord());
         samples[14] = ValueCodec.decode(this.bits.readWord());
         samples[15] = ValueCodec.decode(this.bits.readWord());
         samples[16] = ValueCodec.decode(this.bits.readWord());
         samples[17] = ValueCodec.decode(this.bits.readWord());
         samples[18] = ValueCodec.decode(this.bits.readWord());
         samples[19] = ValueCodec.decode(this.bits.readWord());
         this.bits.skip(12);
         samples[4] = ValueCodec.decode(this.bits.readWord());
         samples[5] = ValueCodec.decode(this.bits.readWord());
         samples[20] = ValueCodec.decode(this.bits.readWord());
         samples[21] = ValueCodec.decode(this.bits.readWord());
         samples[22] = ValueCodec.decode(this.bits.readWord());
         samples[23] = ValueCodec.decode(this.bits.readWord());
         samples[24] = ValueCodec.decode(this.bits.readWord());
         samples[25] = ValueCodec.decode(this.bits.readWord());
         this.bits.skip(12);
         samples[6] = ValueCodec.decode(this.bits.readWord());
         samples[7] = ValueCodec.decode(this.bits.readWord());
         samples[26] = ValueCodec.decode(this.bits.readWord());
         samples[27] = ValueCodec.decode(this.bits.readWord());
         samples[28] = ValueCodec.decode(this.bits.readWord());
         samples[29] = ValueCodec.decode(this.bits.readWord());
         samples[30] = ValueCodec.decode(this.bits.readWord());
         // One notification follows all the writes, because the array is changed in place.
         this.context.delayControl.samples.notifyListeners((Object)null);
         this.bits.skip(62);
         this.bits.skip(64);
         // The effect block is read only when a delay control exists.
         ChannelRange sends = this.context.layout.fxSends;
         ChannelRange returns = this.context.layout.fxReturns;
         PeakFloatValue[] levels = this.context.effects.peaks;

         for(int effect = 0; effect < sends.count; ++effect) {
            writeInt(levels[effect << 2], this.bits.readWord());
            writeInt(levels[(effect << 2) + 1], this.bits.readWord());
            // Read for every effect to stay aligned, and applied only when a return channel exists
            // for it.
            int returnLevel = this.bits.readWord();
            if(effect < returns.count) {
               writeInt(this.context.channels[returns.offset + effect].inputBus, returnLevel);
            }

            Channel send = this.context.channels[sends.offset + effect];
            writeInt(send.inputBus, this.bits.readWord());
            writeInt(send.outputBus, this.bits.readWord());
            this.bits.skip(4);
            // Each effect ends with skip(4) and then skip(22) here, where the scene decoder reads
            // eleven parameter words instead.
            this.bits.skip(22);
         }

      }
   }

   /**
    * The field order is fixed: input, skip(10), send, level, reduction, output, skip(10), return,
    * skip(4). Moving any of these lines shifts every later field.
    */
   final void writeChannel(Channel channel) {
      writeInt(channel.inputBus, this.bits.readWord());
      this.bits.skip(10);
      writeInt(channel.sendBus, this.bits.readWord());
      writeInt(channel.outputs.level, this.bits.readWord());
      writeInt(channel.outputs.reduction, this.bits.readWord());
      writeInt(channel.outputBus, this.bits.readWord());
      this.bits.skip(10);
      writeInt(channel.returnBus, this.bits.readWord());
      this.bits.skip(4);
   }

   static void writeInt(FloatValue target, int raw) {
      target.setValue(ValueCodec.decode(raw));
   }

   /**
    * No-op hooks; SqSceneWriter overrides them to follow its stereo flag.
    */
   public void onStart() {
   }

   public void onStop() {
   }
}
