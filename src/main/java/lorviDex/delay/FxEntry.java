package lorviDex.delay;

import lorviDex.option.Option;

/**
 * One effect an FX rack can load: its id, which is the value the rack stores, its name and a short
 * description.
 */
public class FxEntry extends Option<String> {
    public final int id;
    public final String name;
    public final String detail;

    public FxEntry(int id, String name, String detail) {
        super(name, name, id);
        this.id = id;
        this.name = name;
        this.detail = detail;
    }
}
