package lorviDex.delay;

import java.util.List;

/**
 * The effects a console's FX racks can load, grouped into categories per rack.
 */
public interface FxLibrary<T> {
    List<FxCategory> getCategories(int rack);

    /**
     * All effects of the rack as selector options, in category order.
     */
    FxEntry[] getOptions(int rack);
}
