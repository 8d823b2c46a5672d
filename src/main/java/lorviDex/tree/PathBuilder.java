/*
 * Recursively turns a Group tree into a Leaf tree whose nodes carry dotted paths, using an
 * asterisk to mark option values.
 */
package lorviDex.tree;

public final class PathBuilder
{
    public final void build(Group source, Leaf target, String path)
    {
        // Joins the group name to the path. A null path takes the name alone, a path ending in "*"
        // gets the name appended directly, and otherwise a dot goes between, so "a" and "b" give
        // "a.b".
        if (source.name != null)
        {
            if (path == null)
            {
                path = source.name;
            }
            else if (path.endsWith("*"))
            {
                path += source.name;
            }
            else
            {
                path += "." + source.name;
            }
        }

        if (source.leaf)
        {
            if (source.items.size() > 0)
            {
                for (ParamOption item : source.items)
                {
                    String s = path + "*" + item.value;
                    target.addChild(new Leaf(source, s));
                }
            }
            else
            {
                target.addChild(new Leaf(source, path));
            }

            return;
        }
        else if (source.items.size() > 0)
        {
            // A non-leaf with options gets a node with no path. Under it sits one labelled node
            // per option, and the group's children are built there with path "a*x*" for option
            // value x, so child "b" yields "a*x*b".
            Leaf pg = new Leaf(source, null);
            target.addChild(pg);

            for (ParamOption item : source.items)
            {
                Leaf ig = new Leaf();
                ig.label = item.label;

                pg.addChild(ig);

                String sub = path + "*" + item.value + "*";

                for (Group child : source.children)
                {
                    build(child, ig, sub);
                }
            }
        }
        else
        {
            // A null path, as for an unnamed root, adds no node here, so the children attach
            // directly to the target.
            if (path != null)
            {
                Leaf node = new Leaf(source, path);
                target.addChild(node);
                target = node;
            }

            for (Group child : source.children)
            {
                build(child, target, path);
            }
        }
    }
}
