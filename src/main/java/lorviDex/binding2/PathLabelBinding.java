/*
 * View of a path property, formatted either as its last segment or as a full path with one leading
 * slash and no trailing one. The value is formatted from the source on each read. storePath keeps
 * the base value in step and, unless the change came from this binding, writes it through to the
 * source. The source subscription lives only while this binding has listeners: the first
 * addListener subscribes and refreshes, and removing the last listener unsubscribes.
 */
package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * String Property bound to formatted view of a String Property bound to a tree path, according
 * to one of 2 format strings, either last segment, or full formatted path.
 */
public final class PathLabelBinding extends BaseProperty implements ChangeListener
{
    private boolean lastSegmentOnly = false;
    private final Property<String> pathSource;

    @Override
    public final void setValue(final Object newValue, final Object src)
    {
        storePath((String) newValue, src);
    }

    @Override
    public final Object getValue()
    {
        return formatPath();
    }

    @Override
    public final void dataChanged(final Object newValue, final Object src)
    {
        refresh();
    }

    public PathLabelBinding(final Property<String> pathProperty, final boolean formatLastSegmentOnly)
    {
        super("");
        pathSource = pathProperty;
        lastSegmentOnly = formatLastSegmentOnly;
        pathSource.getValue();
        refresh();
    }

    private String formatPath()
    {
        String path = pathSource.getValue();
        if (lastSegmentOnly)
        {
            String[] segments = path.split("/");
            // String.split drops trailing empty strings, so "a/b/" gives "b", while "/" gives an
            // empty array and stays "/".
            path = (segments.length > 0) ? segments[segments.length - 1] : path;
        }
        else
        {
            if (!path.startsWith("/"))
            {
                path = "/" + path;
            }
            // The length check keeps a lone "/" intact; "a/b/" becomes "/a/b".
            if (path.endsWith("/") && (path.length() > 1))
            {
                path = path.substring(0, path.length() - 1);
            }
        }
        return path;
    }

    private void storePath(final String path, final Object src)
    {
        // Refreshes pass this as src, so formatted text is stored here without being written back
        // to the source.
        if (src != this)
        {
            pathSource.setValue(path, this);
        }
        super.setValue(path, src);
    }

    @Override
    public final void addListener(final ChangeListener observer)
    {
        if (listeners.size() == 0)
        {
            pathSource.addListener(this);
            pathSource.getValue();
            refresh();
        }
        super.addListener(observer);
    }

    @Override
    public final void removeListener(final ChangeListener observer)
    {
        super.removeListener(observer);
        if (listeners.size() == 0)
        {
            pathSource.removeListener(this);
        }
    }

    @Override
    public final void clearListeners()
    {
        super.clearListeners();
        pathSource.removeListener(this);
    }

    private void refresh()
    {
        String path = formatPath();
        storePath(path, this);
    }
}
