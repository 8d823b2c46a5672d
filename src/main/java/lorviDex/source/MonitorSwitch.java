/*
 * Exposes the SourceSelect extended flag as a boolean property that can change from either side.
 */
package lorviDex.source;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;

/**
 * Applies the shared extended flag to the stored RTA source selection.
 */
public final class MonitorSwitch extends BaseProperty implements ChangeListener
{
    private final SourceSelect source;

    public MonitorSwitch(SourceSelect source)
    {
        super(Boolean.FALSE);
        this.source = source;
        source.addListener(this);
    }

    /**
     * This property's own value is always updated. A change that came from the source stops there;
     * any other origin writes the flag into the source and re-applies the stored raw index, so
     * setIndex shifts it by 98. For example, raw 5 becomes 103 when the flag turns on.
     */
    private void applyFlag(Boolean flag, Object origin)
    {
        super.setValue(flag, origin);

        if (origin == this)
            return ;

        SourceSelect select = this.source;
        select.extended = flag.booleanValue();
        select.setIndex((Integer) select.value, select);
    }

    @Override
    public final void setValue(Object flag, Object origin)
    {
        this.applyFlag((Boolean) flag, origin);
    }

    @Override
    public final void dataChanged(Object data, Object source)
    {
        // Mirrors the source's flag with this object as origin, which keeps applyFlag from writing
        // back into the source.
        this.applyFlag(Boolean.valueOf(this.source.extended), this);
    }
}
