/*
 * Channel source for the send section. createState returns the parameter slot two past the
 * preset's offset, and frequency hands back the preset's level property, which is null until
 * BusChannelPreset.initParams assigns it.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.binding2.BindingFactory;
import lorviDex.channel8.ChannelBase;
import lorviDex.params.ParamContext;

final class BusChannelSendSource extends ChannelBase {
    final BusChannelPreset preset;
    final int slot;

    BusChannelSendSource(final BusChannelPreset preset, BindingFactory[] objects, ParamContext context, int offs) {
        super(objects, context, null);
        this.preset = preset;
        this.slot = offs;
    }

    @Override
    public final Property<Float> frequency() {
        return preset.level;
    }

    @Override
    public final FloatValue createState() {
        return preset.processor.paramSlots[slot + 2];
    }
}
