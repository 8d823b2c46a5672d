/*
 * Builds three properties for one channel slot and registers each with the store as soon as it is
 * created: a float value over the parameter set's frequency range, a boolean switch and a boolean
 * mute. The mute is what the event reports as its flag.
 */
package lorviDex.channel5;

import lorviDex.binding.Binding;
import lorviDex.process.ChangeEvent;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ParameterSet;
import lorviDex.registry.ItemRegistry;

public final class ChannelParams extends ChangeEvent {
   @Binding
   protected Property<Boolean> muted;

   public ChannelParams(int channel, ItemRegistry store, PropertyFactory factory, ParameterSet parameters, int slot) {
      // Keys take the form number/channel/slot, so channel 3, slot 1 gives "3081/3/1".
      this.valueProperty = factory.floatProperty("3081/" + channel + "/" + slot, 0.0F, parameters.createFreqRange());
      store.register(this.valueProperty);
      this.switchProperty = factory.booleanProperty("3082/" + channel + "/" + slot, false);
      store.register(this.switchProperty);
      this.muted = factory.booleanProperty("3083/" + channel + "/" + slot, false);
      store.register(this.muted);
   }

   @Override
   public final Property<Boolean> getFlagProperty() {
      return this.muted;
   }
}
