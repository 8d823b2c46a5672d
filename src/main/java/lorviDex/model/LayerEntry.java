package lorviDex.model;

import lorviDex.info.InfoTable;
import lorviDex.palette.LayerData;

/**
 * One entry of the layer set: a layer, or a spacer between layers.
 */
public final class LayerEntry {
    public static final Integer LAYER = 0;
    public static final Integer SPACER = 1;

    public final int kind;
    /**
     * The layer of a LAYER entry; null for a spacer.
     */
    public LayerData layer;

    public LayerEntry(int kind) {
        this.kind = kind;
    }

    public LayerEntry(LayerData layer) {
        this.kind = LAYER;
        this.layer = layer;
    }

    /**
     * The entry as stored: its kind and, for a layer, the layer's own entries.
     */
    public InfoTable toTable() {
        final InfoTable table = layer != null ? layer.toTable() : new InfoTable();
        table.put("kind", kind);
        return table;
    }
}
