/*
 * Decodes a scene buffer into the model. It extends the base decoder with buses and extras taken
 * only when active, a sample payload at a fixed position, and eleven parameters per effect. The
 * reader is consumed strictly in order, so each step must read exactly its own fields. The payload
 * decoder is chosen from the stereo flag of the context's SourceSelector and replaced when that
 * flag changes while started. Without a SourceSelector the payload is only skipped.
 */
package lorviDex.sqmixer;

import lorviDex.bitstream.BitReader;
import lorviDex.bitstream.ValueCodec;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.delay2.DelayControl;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property2.PeakFloatValue;
import lorviDex.sources.SourceSelector;

public final class SqSceneWriter extends SqStateWriter implements ChangeListener {
   private final SourceSelector config;
   private SqSceneWriter.PayloadWriter writer;

   @Override
   public final void dataChanged(Object newValue, Object source) {
      // Stereo changes take effect at the next writeAll, through the newly chosen decoder.
      this.selectWriter((Boolean)newValue);
   }

   public SqSceneWriter(ProcessContext<?> context) {
      super(context);
      // The delay control must be a SourceSelector or null; null selects the skip-only decoder.
      this.config = (SourceSelector)context.delayControl;
      if(this.config != null) {
         this.selectWriter(this.config.stereo.getValue());
      } else {
         this.writer = new SqSceneWriter.DefaultFaderWriter();
      }
   }

   @Override
   public final void onStart() {
      if(this.config != null) {
         // The listener is attached only between onStart and onStop.
         this.config.stereo.addListener(this);
      }
   }

   @Override
   public final void onStop() {
      if(this.config != null) {
         this.config.stereo.removeListener(this);
      }
   }

   @Override
   final void writeAll() {
      ChannelRange buses = this.context.layout.buses;

      for(int position = 0; position < buses.count; ++position) {
         Channel channel = this.context.channels[buses.offset + position];
         // An inactive channel consumes nothing from the reader here.
         if(channel.active) {
            this.writeChannel(channel);
         }
      }

      ChannelRange mixes = this.context.layout.extras;

      for(int position = 0; position < mixes.count; ++position) {
         Channel channel = this.context.channels[mixes.offset + position];
         if(channel.active) {
            this.writeChannel(channel);
         }
      }

      this.writeChannel(this.context.channels[this.context.layout.mains.offset]);
      ChannelRange matrices = this.context.layout.matrices;

      for(int position = 0; position < matrices.count; ++position) {
         Channel channel = this.context.channels[matrices.offset + position];
         this.writeChannel(channel);
      }

      // Fixed positions: the payload starts at 672 and the effect block at 936, whatever the
      // channel section or the payload decoder consumed.
      this.bits.seek(672);
      this.writer.write(this.config, this.bits);
      this.bits.seek(936);
      if(this.context.effects != null) {
         ChannelRange sends = this.context.layout.fxSends;
         ChannelRange returns = this.context.layout.fxReturns;
         PeakFloatValue[] levels = this.context.effects.peaks;

         for(int effect = 0; effect < sends.count; ++effect) {
            // Effect 2 uses peaks[8] and peaks[9].
            writeInt(levels[effect << 2], this.bits.readWord());
            writeInt(levels[(effect << 2) + 1], this.bits.readWord());
            // The return level is read for every effect so later fields stay aligned, but it is
            // applied only when a matching return channel exists.
            int returnLevel = this.bits.readWord();
            if(effect < returns.count) {
               // Return levels here go to the return channel's inputBus.
               writeInt(this.context.channels[returns.offset + effect].inputBus, returnLevel);
            }

            Channel send = this.context.channels[sends.offset + effect];
            writeInt(send.inputBus, this.bits.readWord());
            writeInt(send.outputBus, this.bits.readWord());
            this.bits.skip(4);

            // eleven parameter values per effect
            for(int parameter = 0; parameter < 11; ++parameter) {
               // Effect 2 fills values[22] through values[32].
               writeInt(this.context.effects.values[effect * 11 + parameter], this.bits.readWord());
            }
         }

      }
   }

   private void selectWriter(Boolean stereo) {
      if(stereo.booleanValue()) {
         this.writer = new SqSceneWriter.FaderWriter();
      } else {
         this.writer = new SqSceneWriter.MeterWriter();
      }
   }

   static final class DefaultFaderWriter implements SqSceneWriter.PayloadWriter {
      @Override
      public final void write(DelayControl control, BitReader reader) {
         // Consumes the payload without touching any model value; control is null on this path.
         reader.skip(128);
      }
   }

   static final class FaderWriter implements SqSceneWriter.PayloadWriter {
      @Override
      public final void write(DelayControl control, BitReader reader) {
         // The array is changed in place, so the closing notifyListeners is what tells dependents
         // it changed.
         float[] samples = control.samples.getValue();

         // even slots first, then the odd ones
         for(int position = 0; position < 31; ++position) {
            // Words 0 to 30 go to slots 0, 2 and so on up to 60. After skip(4), the next 31 words
            // go to slots 1, 3 and so on up to 61.
            samples[position << 1] = ValueCodec.decode(reader.readWord());
         }

         reader.skip(4);

         for(int position = 0; position < 31; ++position) {
            samples[(position << 1) + 1] = ValueCodec.decode(reader.readWord());
         }

         control.samples.notifyListeners((Object)null);
      }
   }

   static final class MeterWriter implements SqSceneWriter.PayloadWriter {
      @Override
      public final void write(DelayControl control, BitReader reader) {
         float[] samples = control.samples.getValue();
         int position = 0;

         // each value fills two neighbouring slots
         while(position < 62) {
            // 31 words cover slots 0 to 61; the third word, for example, fills slots 4 and 5.
            float sample = ValueCodec.decode(reader.readWord());
            int next = position + 1;
            samples[position] = sample;
            position = next + 1;
            samples[next] = sample;
         }

         reader.skip(66);
         control.samples.notifyListeners((Object)null);
      }
   }

   /**
    * An implementation consumes the payload section from the reader and may write it into the
    * control's sample array.
    */
   interface PayloadWriter {
      void write(DelayControl control, BitReader reader);
   }
}
