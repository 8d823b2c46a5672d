package lorviDex.options;

/**
 * The option set a channel layout offers. The fixed layouts share the standard one.
 */
public final class OptionSets {
    private static final OptionSets STANDARD = new OptionSets();

    private OptionSets() {
    }

    public static OptionSets standard() {
        return STANDARD;
    }
}
