package lorviDex.analyzer;

import lorviDex.binding2.MatchBinding;
import lorviDex.events.ChangeDispatcher;
import lorviDex.property.ChangeListener;
import lorviDex.screen.Navigator;

/**
 * Switches the bound toggle back off and shows a notice when the pro-only option
 * is turned on.
 */
final class ProFeatureGuard implements ChangeListener
{
    final ProbeList parent;
    final Navigator context;
    final MatchBinding node;

    ProFeatureGuard(ProbeList parent, Navigator context, MatchBinding node)
    {
        this.parent = parent;
        this.context = context;
        this.node = node;
    }

    @Override
    public final void dataChanged(Object value, Object sender)
    {
        // The value is unboxed, so it must be a non-null Boolean. Only a change to true triggers
        // the notice.
        if ((Boolean) value)
        {
            ChangeDispatcher.dispatch("Only available in pro version", 0);
            // Writing false with this guard as the sender triggers no further action from this
            // guard.
            node.setValue(Boolean.FALSE, this);
        }
    }
}
