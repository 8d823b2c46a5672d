package lorviDex.rack;

import lorviDex.delay.FxLibrary;

/**
 * One FX rack of a console: its index and the library of effects it can load.
 */
public class RackInfo {
    public final int index;
    public final FxLibrary<?> catalog;

    public RackInfo(int index, FxLibrary<?> catalog) {
        this.index = index;
        this.catalog = catalog;
    }
}
