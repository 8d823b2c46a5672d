/*
 * Signal source selector that, on each change, shows the bound property's current value instead of
 * the value passed in, and ignores changes while unbound.
 */
package lorviDex.selector2;

import lorviDex.screen.Navigator;

/**
 * List selector for signal source option.
 */
public final class SignalSelector extends ListSelector {
    @Override
    public final void dataChanged(Object data, Object sender) {
        onValueChanged((Integer)data, sender);
    }

    public SignalSelector(Navigator navigator) {
        super(navigator);
        setTitle("Signal source");
    }

    @Override
    public final void onValueChanged(Integer selectedValue, Object sender) {
        if (valueSource == null) return;
        super.onValueChanged(valueSource.getValue(), sender);
    }
}
