/*
 * Walks a Group tree by a list of names or keys and records in prefix the names of the groups
 * passed through. It then gathers the leaves of a built Leaf tree into Hits, whose prefixed paths
 * are resolved to bindings through the Source. resolve must run before collect so that the prefix
 * is complete.
 */
package lorviDex.tree;

import lorviDex.control.Binding;

import java.util.LinkedList;
import java.util.List;

public final class PathResolver
{
    public final Source root;
    public final String path;

    /**
     * When set, children are matched by key (only those with flagF) instead of by name.
     */
    public boolean exact;
    public boolean partial;
    public String prefix = "";

    /**
     * Leading part that is stripped, together with the following character, from collected paths.
     */
    public String separator = null;

    public PathResolver(Source root)
    {
        this.root = root;
        this.path = null;
    }
    
    /**
     * Removes names from the front of remaining, one tree level per name; the list must not be
     * empty on entry, and the result is null once a level has no match. For names [a, b] from an
     * unnamed root, the root adds nothing to the prefix and a adds "a.", so prefix ends as "a."
     * and b is returned.
     */
    public final Group resolve(Group group, LinkedList<String> remaining)
    {
        Group target = group;
    
        do
        {
            String name = remaining.removeFirst();
            
            Group found = null;
    
            for (Group child : target.children)
            {
                // Without exact matching the loop does not break, so the last child with an equal
                // name wins.
                if (!exact)
                {
                    if (name.equals(child.name))
                    {
                        appendPrefix(target);

                        found = child;
                    }
                }
                else
                {
                    boolean keyMatch = (child.flagF) && child.key.equals(name);
                    
                    if (keyMatch)
                    {
                        found = child;

                        appendPrefix(target);
                        
                        break;
                    }
                }
            }
            
            target = found;
        }
        while (target != null && remaining.size() > 0);
        
        return target;
    }
    
    private void appendPrefix(Group group)
    {
        if (group.name == null)
        {
            return;
        }
    
        if (prefix.isEmpty())
        {
            prefix = group.name + ".";
        }
        else
        {
            prefix += group.name + ".";
        }
    }
    
    /**
     * Each leaf's path gets the prefix prepended in place and is resolved in that full form before
     * the separator is stripped. For example, prefix "m." and path "c.v" resolve "m.c.v", and with
     * separator "m" the stored path becomes "c.v". Each further call prepends the prefix again.
     */
    public final void collect(Leaf target, List<Hit> out)
    {
        for (Leaf node : target.children)
        {
            if (node.leaf)
            {
                node.path = prefix + node.path;
                
                Binding resolved = root.resolveName(node.path);
                
                Hit hit = new Hit();
                hit.node = node;
                hit.resolved = resolved;
    
                if (separator != null)
                {
                    if (node.path.startsWith(separator + "."))
                    {
                        node.path = node.path.substring(separator.length() + 1);
                    }
                }
                
                out.add(hit);
            }
            else
            {
                collect(node, out);
            }
        }
    }
    
    public static final class Hit
    {
        public Leaf node;
        public Binding resolved;
    }
}
