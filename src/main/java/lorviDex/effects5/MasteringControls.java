/*
 * Feeds the mastering channel's SubAirSection: it shares the processor outputs, reads its enable
 * switch from slot 12 and offers no selection, gain or frequency.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelParams;
import lorviDex.property.Property;
import lorviDex.binding2.BindingFactory;

final class MasteringControls implements ChannelParams {
    final MasteringChannelEffect channel;

    MasteringControls(MasteringChannelEffect channel) {
        this.channel = channel;
    }

    @Override
    public final BindingFactory[] slots() {
        return this.channel.processor.rawOutputs;
    }

    @Override
    public final Property<Boolean> enabled() {
        return this.channel.processor.rawOutputs[12].boolParam(null, 0, 1);
    }

    @Override
    public final Property<Integer> getSelection() {
        // The three remaining accessors return null, so the section gets no property for them.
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
