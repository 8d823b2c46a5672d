/*
 * Keeps a list of channel presets in step with synced items. update merges each incoming
 * ChannelPreset into entries, and createItem supplies empty items for the sync layer to fill. When
 * the host's channel is offline at construction, the list starts with one fixed entry.
 */
package lorviDex.effects2;

import lorviDex.annotations.SyncName;
import lorviDex.process.ProcessContext;
import lorviDex.presets.ChannelPreset;
import lorviDex.sync.SyncItem;
import lorviDex.sync.SyncSupport;
import lorviDex.sync.SyncTarget;

import java.util.ArrayList;
import java.util.List;

@SyncName(key = "chPrs")
public class ChannelEffects implements SyncTarget {
   public final List<ChannelPreset> entries = new ArrayList<>(70);
   public final ProcessContext<?> host;

   @Override
   public final void update(SyncItem item) {
      ChannelPreset preset = (ChannelPreset) item;
      // After SyncSupport.apply, the stored preset at an in-range index is overwritten field by
      // field rather than replaced, so anyone holding that object sees the new values.
      SyncSupport.apply(preset, this, this.entries);
      if (preset.index >= 0 && preset.index < this.entries.size()) {
         ChannelPreset existing = this.entries.get(preset.index);
         existing.copyFrom(preset);
         this.entries.set(existing.index, existing);
      }
   }

   public ChannelEffects(ProcessContext<?> host) {
      this.host = host;
      if (host.getChannel().isOffline()) {
         this.entries.add(new ChannelPreset(0, 3, "Dummy Channel"));
      }
   }

   @Override
   public final SyncItem createItem() {
      return new ChannelPreset();
   }
}
