/*
 * Channel source for the strip section. createState returns the parameter slot at exactly the
 * offset, processor.index times six, so processor index 1 maps to paramSlots[6]. frequency returns
 * null.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.binding2.BindingFactory;
import lorviDex.channel8.ChannelBase;
import lorviDex.params.ParamContext;

final class BusChannelSource extends ChannelBase {
    final BusChannelPreset preset;
    final int slot;

    BusChannelSource(final BusChannelPreset preset, BindingFactory[] objects, ParamContext context, int offs) {
        super(objects, context, null);
        this.preset = preset;
        this.slot = offs;
    }

    @Override
    public final FloatValue createState() {
        return preset.processor.paramSlots[slot];
    }

    @Override
    public final Property<Float> frequency() {
        return null;
    }
}
