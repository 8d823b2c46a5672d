package lorviDex.filters2;

import lorviDex.mixer2.ChannelGroups;
import lorviDex.mixer2.ChannelMixer;
import lorviDex.mixer3.MixerSettings;
import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.data.MappingException;

import java.util.Iterator;
import java.util.List;

public final class EffectFilter extends ChannelMixer {
   public EffectFilter(ChannelRegistry registry) {
      super(registry);
   }

   @Override
   public final void load(MixerSettings settings, ProcessContext<?> context) throws MappingException {
      // Settings are validated before the defaults are added and the context is bound.
      super.validate(settings);
      this.defaults.put("2", Integer.valueOf(1));
      this.defaults.put("3", Integer.valueOf(0));
      this.bind(context);
   }

   @Override
   public final List<ChannelGroups.Group> getGroups() {
      List<ChannelGroups.Group> groups = super.getGroups();
      // Removal goes through the iterator so the list can shrink while it is walked.
      Iterator<ChannelGroups.Group> iterator = groups.iterator();

      while(iterator.hasNext()) {
         // Each group must hold at least one item; only the first item's type decides.
         int type = iterator.next().items.get(0).type;
         // Groups whose first item has type 2, 3 or 8 are dropped.
         if(type == 3 || type == 2 || type == 8) {
            iterator.remove();
         }
      }

      return groups;
   }
}
