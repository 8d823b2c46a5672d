/*
 * Groups several filter bands under one shared on switch property.
 */
package lorviDex.filter;

import lorviDex.property.Property;

public class BandGroup{
    public Property<Boolean> enabled;
    public FilterBand[]      bands;
}
