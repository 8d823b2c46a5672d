/*
 * Output tree node carrying a path; building one from a Group copies its fields but not its
 * children.
 */
package lorviDex.tree;

public final class Leaf extends Node<Leaf>
{
    public String path;
    
    public Leaf()
    {
    
    }
    
    public Leaf(Group node, String path)
    {
        super(node);
        this.path = path;
    }
}
