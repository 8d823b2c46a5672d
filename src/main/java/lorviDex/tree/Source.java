/*
 * Resolves a name to a Binding and supplies the root Group of the tree.
 */
package lorviDex.tree;

import lorviDex.control.Binding;

public interface Source
{
    Binding resolveName(String name);
    
    Group getRoot();
}
