/*
 * Builds a bus channel module from three sections that share the preset's processor: a Ducker
 * strip, a FilterSection bus and a NoiseGateSection send. initParams must run before any section
 * is used. level is assigned before the send is created, and BusChannelSendSource.frequency
 * returns that field. getParameters returns an empty array, so the controls are reached through
 * the public section fields.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.dynamics.NoiseGateSection;
import lorviDex.eq.FilterSection;
import lorviDex.dynamics2.Ducker;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class BusChannelPreset extends EffectModuleBase {
    public Ducker strip;
    public FilterSection bus;
    public NoiseGateSection send;
    Property<Float> level;

    public BusChannelPreset(EffectProcessor modl) {
        super(modl);
    }

    @Override
    public final void initParams() {
        // each processor owns six consecutive parameter slots
        int offs = processor.index * 6;
        // With processor index 2, offs is 12, so the strip's state is paramSlots[12] and the
        // send's state is paramSlots[14].
        strip = new BusChannelStrip(this, new BusChannelSource(this, processor.rawOutputs, processor.context, offs));
        strip.model.onControl = processor.rawOutputs[5].boolParam(null, 0, 1);
        bus = new FilterSection(new BusChannelHost(this), false, processor.context, 7);
        bus.mainGain = processor.rawOutputs[15].floatParam(processor.context.gainRange);
        level = processor.rawOutputs[20].floatParam(processor.context.levelRange);
        send = new BusChannelSend(this, new BusChannelSendSource(this, processor.rawOutputs, processor.context, offs));
        send.model.onControl = processor.rawOutputs[21].boolParam(null, 0, 1);
    }

    @Override
    public final String getName() {
        return "Bus Channel";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_ch_bus_sm";
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[0];
    }
}
