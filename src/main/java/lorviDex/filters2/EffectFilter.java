/*
 * Adds two fixed style entries to the base mixer's validation, and removes groups of types 3, 2
 * and 8 from the groups the base builds.
 */
package lorviDex.filters2;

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
   public final void validate(MixerSettings settings, ProcessContext<?> context) throws MappingException {
      super.validate(settings);
      // These entries are put in after the base validation and before validate(context) runs.
      this.styleMap.put("2", Integer.valueOf(1));
      this.styleMap.put("3", Integer.valueOf(0));
      this.validate(context);
   }

   @Override
   public final List<Group> buildGroups() {
      List<Group> groups = super.buildGroups();
      Iterator<Group> iterator = groups.iterator();

      while(iterator.hasNext()) {
         // Each group needs at least one item, because its first item's index is the group type.
         // Removal goes through the iterator so the walk stays valid.
         int type = iterator.next().items.get(0).index;
         if(type == 3 || type == 2 || type == 8) {
            iterator.remove();
         }
      }

      return groups;
   }
}
