package lorviDex.meterbank;

import lorviDex.property2.PeakFloatValue;

/**
 * Meters of a model that belong to no channel: the two headamp buses.
 */
public final class MeterBank {
    public final PeakFloatValue[] headampBuses = { new PeakFloatValue(), new PeakFloatValue() };
}
