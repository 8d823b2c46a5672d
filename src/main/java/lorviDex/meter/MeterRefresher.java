/*
 * On every tick, lowers the held peaks: the four buses of each channel, the effect peaks when
 * effects exist, and the two headamp buses. clear looks up the MeterBank, so until clear has run
 * and found one, the headamp buses are not decayed.
 */
package lorviDex.meter;

import lorviDex.channel2.Channel;
import lorviDex.property2.PeakFloatValue;
import lorviDex.meterbank.MeterBank;
import lorviDex.mixer2.TickMixer;
import lorviDex.process.ProcessContext;

public final class MeterRefresher extends TickMixer {

    private MeterBank meterBank;

    public MeterRefresher(ProcessContext<?> model) {
        super(model);
    }

    @Override
    public final void clear() {
        super.clear();
        // Looked up here and not in the constructor, so it stays null until clear runs.
        meterBank = model.components.find(MeterBank.class);
    }

    @Override
    public final void update(int tick) {
        for (Channel channel : model.channels) {
            decay(channel.inputBus, tick);
            decay(channel.outputBus, tick);
            decay(channel.sendBus, tick);
            decay(channel.returnBus, tick);
        }

        // Effect buses are skipped when there are no effects.
        if (model.effects != null) {
            for (PeakFloatValue bus : model.effects.peaks) decay(bus, tick);
        }

        // Read into a local once and null-checked, since layouts without a MeterBank leave it
        // null.
        MeterBank mb = meterBank;
        if (mb != null) {
            PeakFloatValue[] headampBuses = mb.headampBuses;
            decay(headampBuses[0], tick);
            decay(headampBuses[1], tick);
        }
    }
}
