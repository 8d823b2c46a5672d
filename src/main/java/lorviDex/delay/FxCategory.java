package lorviDex.delay;

import java.util.List;

/**
 * A named group of effects, such as reverbs or delays.
 */
public class FxCategory {
    public final String name;
    public final List<FxEntry> entries;

    public FxCategory(String name, List<FxEntry> entries) {
        this.name = name;
        this.entries = entries;
    }
}
