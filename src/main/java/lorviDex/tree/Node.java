/*
 * Generic tree node whose children have the same subclass type. It holds a name, a label, start
 * and end, a key, a leaf marker, a count, five flags and a list of options. The copying
 * constructor lets one node type be made from another, as Leaf is built from Group.
 */
package lorviDex.tree;

import java.util.ArrayList;
import java.util.List;

public class Node<T extends Node<T>>
{
    public final List<ParamOption> items = new ArrayList<>();

    public String name;
    
    public String label;
    
    public int start;

    public int end;

    public String key;

    public boolean leaf;

    public int count;
    
    public final List<T> children = new ArrayList<>();

    public boolean flagK;

    public boolean flagC;

    public boolean flagH;

    public boolean flagM;
    
    public boolean flagF;
    
    private int order;
    
    public Node()
    {
    
    }
    
    /**
     * Copies the scalar fields and the option references, but leaves children empty, so subtrees
     * must be rebuilt separately.
     */
    public Node(Node<?> node)
    {
        this.name = node.name;
        this.label = node.label;
        this.start = node.start;
        this.end = node.end;
        this.key = node.key;
        this.items.addAll(node.items);
        this.leaf = node.leaf;
        this.count = node.count;
        this.flagK = node.flagK;
        this.flagC = node.flagC;
        this.flagH = node.flagH;
        this.flagM = node.flagM;
        this.flagF = node.flagF;
        this.order = node.order;
    }

    public final void addChild(T child)
    {
        children.add(child);
    }
    
    public final void clearItems()
    {
        items.clear();
    }
    
    public final void addItem(ParamOption item)
    {
        items.add(item);
    }
}
