package lorviDex.tree;

/**
 * One selectable index of a parameter group, such as a band or a send: the value that goes into
 * the path and the label shown for it; a dynamic option stands for the current selection.
 */
public final class ParamOption {
    public final int value;
    public final String label;
    public final boolean dynamic;

    public ParamOption(int value, String label, boolean dynamic) {
        this.value = value;
        this.label = label;
        this.dynamic = dynamic;
    }
}
