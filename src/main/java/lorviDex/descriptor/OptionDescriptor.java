package lorviDex.descriptor;

/**
 * One option a model adds to its settings: the preference key, its label and a help text.
 */
public final class OptionDescriptor {
    public final String key;
    public final String label;
    public final String description;
    /**
     * The option's value while the settings hold none.
     */
    public boolean defaultValue;
    public boolean proOnly;

    public OptionDescriptor(String key, String label, String description) {
        this.key = key;
        this.label = label;
        this.description = description;
    }
}
