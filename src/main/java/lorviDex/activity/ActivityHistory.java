package lorviDex.activity;

import lorviDex.data.json.JsonParseException;
import lorviDex.data.json.JsonReader;
import lorviDex.info.InfoTable;

/**
 * Saved state of the pages, one table per page id. It outlives the pages and is written to the
 * saved instance state as JSON, so a recreated navigator gives each page back its state.
 */
public final class ActivityHistory {
    public InfoTable state = new InfoTable();

    /**
     * A null or unreadable text leaves the current state in place.
     */
    public final void restore(String json) {
        if (json == null) {
            return;
        }
        try {
            state = JsonReader.parse(json);
        } catch (JsonParseException ignored) {
        }
    }
}
