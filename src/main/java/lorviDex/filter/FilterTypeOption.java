package lorviDex.filter;

/**
 * A filter type, represented as a displayable label and its integer value.
 * Immutable.
 */
public final class FilterTypeOption {

    /** The user-visible name of the filter type. Immutable. */
    public final String name;

    /** The integer value identifying the filter type. Immutable. */
    public final int    index;

    /**
     * Constructs a FilterTypeOption with the given label and index.
     *
     * @param name  the user-visible label
     * @param index the integer value for this filter type
     */
    public FilterTypeOption(String name,int index){
        // Nothing is checked here: any index is accepted, and a null name makes toString return
        // null.
        this.name=name;
        this.index=index;
    }

    /**
     * Returns the user-visible name of the filter type.
     */
    @Override
    public final String toString(){
        return name;
    }

}
