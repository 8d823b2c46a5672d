package lorviDex.tree;

/**
 * A node of the source tree; PathBuilder translates it into a tree of Leaf nodes.
 */
public final class Group extends Node<Group>
{
    
}
