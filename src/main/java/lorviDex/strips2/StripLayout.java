/*
 * An ordered list of strip entries, labelled items. Construction and reset both replace its
 * contents with four entries: chBtn, pan, mute and fader.
 */
package lorviDex.strips2;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public final class StripLayout {
    @FieldOptions(label = "items")
    public final List<StripItem> items = new ArrayList<>();

    public StripLayout() {
        reset();
    }

    public final void reset() {
        // Clearing first means a reset never duplicates entries.
        items.clear();

        items.add(new StripItem("chBtn"));
        items.add(new StripItem("pan"));
        items.add(new StripItem("mute"));
        items.add(new StripItem("fader"));
    }
}
