/*
 * Resolves a channel's preSource selection into one of the context's source events, and mirrors
 * that event's mute flag into the event's level converter. compute drops the previous binding,
 * splits the selection into a type and a channel, and binds the matching source. startListening
 * and stopListening attach this object to the selection property. A mute listener that has been
 * bound stays in place until the next compute or stopListening.
 */
package lorviDex.channel5;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.scale.ToggleRange;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.routing2.SourceOptions;

public final class ChannelSelector extends ComputedProperty {
   private final ChannelListener listener;
   private final ProcessContext<?> source;
   private Property<Integer> value2;

   public ChannelSelector(Channel channel, ProcessContext<?> context) {
      this.listener = new ChannelListener((byte)0);
      this.source = context;
      if(channel.config.preSource != null) {
         this.value2 = channel.config.preSource;
      }
   }

   @Override
   public final ChangeEvent compute() {
      // With no preSource configured, compute always returns a fresh empty event.
      if(this.value2 != null) {
         // The previous event's mute listener is removed before any new binding, so the shared
         // listener follows only one flag property at a time.
         this.unbindFader();
         int selection = this.value2.getValue().intValue();
         // the low byte holds the source type
         int type = selection & 255;
         int channel = SourceOptions.channelOf(selection);
         // For type 1, channels 0 to 31 and channel 58 map to the source with the same index; any
         // other type 1 channel falls through to the empty event.
         if(type == 1) {
            if(channel < 32) {
               return this.bindFader(this.source.sources[channel]);
            }

            if(channel == 58) {
               return this.bindFader(this.source.sources[58]);
            }
         }

         // Type 2 channels sit after the first 32 sources, so channel 5 resolves to sources[37],
         // and channel 127 resolves to sources[159].
         if(type == 2 && channel < 128) {
            return this.bindFader(this.source.sources[channel + 32]);
         }
      }

      return new ChangeEvent();
   }

   @Override
   public final void startListening() {
      if(this.value2 != null) {
         this.value2.addListener(this);
      }
   }

   @Override
   public final void stopListening() {
      this.unbindFader();
      if(this.value2 != null) {
         this.value2.removeListener(this);
      }
   }

   private ChangeEvent bindFader(ChangeEvent event) {
      // The value is set before the listener is added because applyState reads the bound event
      // through it.
      this.value = event;
      Property<Boolean> muted = event.getFlagProperty();
      muted.addListener(this.listener);
      // Applying the current mute at once brings the converter into step without waiting for a
      // change.
      this.listener.applyState(muted.getValue());
      return event;
   }

   private void unbindFader() {
      ChangeEvent event = (ChangeEvent)this.value;
      if(event != null) {
         Property<Boolean> muted = event.getFlagProperty();
         if(muted != null) {
            muted.removeListener(this.listener);
         }

      }
   }

   final class ChannelListener implements ChangeListener {
      private ChannelListener() {
      }

      ChannelListener(byte marker) {
         this();
      }

      @Override
      public final void dataChanged(Object newValue, Object source) {
         this.applyState((Boolean)newValue);
      }

      public final void applyState(Boolean state) {
         // The bound event's value converter must be a ToggleRange or this cast throws.
         // notifyListeners makes dependents re-read the level after active changes.
         Property level = ((ChangeEvent)ChannelSelector.this.value).getValueProperty();
         ((ToggleRange)level.getConverter()).active = state;
         level.notifyListeners((Object)null);
      }
   }
}
