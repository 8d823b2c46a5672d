package lorviDex.matcher;

import lorviDex.selection.SelectionState;

/**
 * Base for matchers that test names and selection items.
 */
public abstract class Matcher2
{
    public abstract int getKind();
    public abstract boolean matchesName(String name);
    public abstract boolean matchesItem(SelectionState item); 
    public abstract String getName();
}
