package lorviDex.source;

import lorviDex.convert.Converters;
import lorviDex.property.BaseProperty;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

/**
 * Stores the RTA source selection. A value reported by the device (no origin)
 * sets the extended flag when it is 98 or above; a local change is shifted into
 * or out of the extended range to match the flag and sent through the set action.
 */
public final class SourceSelect extends BaseProperty
{
    private final BaseProperty<Integer> rtaSourceSetting;
    private final ConverterHolder converterProvider;
    boolean extended = false;

    public SourceSelect(ItemRegistry registry, ConverterHolder converterProvider)
    {
        super(registry, "/-stat/rtasource", Integer.valueOf(0), Converters.toInteger);
        this.rtaSourceSetting = BaseProperty.ofStored(registry, "/-action/setrtasrc", Integer.valueOf(0), Converters.toInteger);
        this.converterProvider = converterProvider;
        registry.register(this.rtaSourceSetting, true);
    }

    @Override
    public final ParameterRange getConverter()
    {
        return this.converterProvider.getConverter();
    }

    @Override
    public final void setValue(Object index, Object origin)
    {
        this.setIndex((Integer) index, origin);
    }

    /**
     * A null origin means a device report, and the flag then follows the value. Any other origin
     * is a local change, shifted by 98 to match the flag before it is sent.
     */
    final void setIndex(Integer index, Object origin)
    {
        if (origin == null)
        {
            this.extended = index.intValue() >= 98;
            super.setValue(index, null);
        }
        else
        {
            if (this.extended)
            {
                // Example: while extended, index 5 is sent as 103 and index 103 is sent unchanged.
                if (index.intValue() < 98)
                    this.setRawIndex(index.intValue() + 98);
                else
                    this.setRawIndex(index.intValue());
            }
            else
            {
                if (index.intValue() >= 98)
                    this.setRawIndex(index.intValue() - 98);
                else
                    this.setRawIndex(index.intValue());
            }
        }
    }

    /**
     * Sends through the set action first, then stores through the base setter, so setIndex is not
     * entered again.
     */
    private void setRawIndex(int index)
    {
        this.rtaSourceSetting.setValue(Integer.valueOf(index), this);
        super.setValue(Integer.valueOf(index), null);
    }

    @Override
    public final Object getValue()
    {
        // Reads undo the shift: a stored 103 reads as 5 while extended.
        return this.extended ? Integer.valueOf(((Integer) this.value).intValue() - 98) : (Integer) this.value;
    }
}
