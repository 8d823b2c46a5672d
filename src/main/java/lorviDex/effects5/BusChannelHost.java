/*
 * Adapts a BusChannelPreset to ChannelParams so that a FilterSection can reach the preset's
 * processor. slots returns the processor's raw outputs, enabled binds an on/off property on slot
 * 6, and getSelection, gain and frequency return null.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.binding2.BindingFactory;
import lorviDex.channel8.ChannelParams;

final class BusChannelHost implements ChannelParams {
    final BusChannelPreset preset;

    BusChannelHost(BusChannelPreset preset) {
        this.preset = preset;
    }

    @Override
    public final BindingFactory[] slots() {
        return preset.processor.rawOutputs;
    }

    @Override
    public final Property<Boolean> enabled() {
        // BindingFactory 6 is bound again on every call rather than cached.
        return preset.processor.rawOutputs[6].boolParam(null, 0, 1);
    }

    @Override
    public final Property<Integer> getSelection() {
        return null;
    }

    @Override
    public final Property<Float> gain() {
        return null;
    }

    @Override
    public final Property<Float> frequency() {
        return null;
    }
}
