/*
 * One entry of a StripLayout: an id plus two float sizes, labelled id, height and heightP.
 */
package lorviDex.strips2;

import lorviDex.annotation.FieldOptions;

public final class StripItem {
    @FieldOptions(label = "id")
    public String id;

    @FieldOptions(label = "height")
    public float height;

    @FieldOptions(label = "heightP")
    public float heightP;

    public StripItem() {
    }

    public StripItem(String id) {
        this.id = id;
    }
}
