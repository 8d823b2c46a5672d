/*
 * Keeps the runtime Strip list for a StripLayout. rebuildStrips creates strips from the layout's
 * items through StripRegistry, and pushToModel writes the current strips' configs back in list
 * order.
 */
package lorviDex.processor;

import lorviDex.annotation.FieldOptions;
import lorviDex.strips2.StripItem;
import lorviDex.strips2.StripLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Interpretacja listy pasków kanału. Przy przebudowie lista pasków jest czyszczona i tworzona na nowo z modelu.
 */
public final class StripList {
    private final boolean includeHidden = false;
    public final StripLayout model;
    public final List<Strip> strips = new ArrayList<>();

    public StripList(StripLayout model) {
        this.model = model;
        rebuildStrips();
    }

    public final void pushToModel() {
        model.items.clear();
        // Items dropped during rebuild are not in strips, so pushing removes them from the model.
        for (Strip<?> strip : strips) model.items.add(strip.config);
    }

    public final void rebuildStrips() {
        strips.clear();
        for (StripItem stripItem : model.items) {
            Strip<?> strip = StripRegistry.createFor(stripItem);
            // Unknown ids yield null and are skipped; with includeHidden false, only strips whose
            // factory is not persistent are kept.
            if(strip != null && (!strip.factory.isPersistent() || includeHidden)) strips.add(strip);
        }
    }

    public static final class StripListData {
        @FieldOptions(label = "items")
        public final List<StripItem> items = new ArrayList<>();
    }

}
