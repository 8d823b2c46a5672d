/*
 * Supplies the ChannelParams view that EvenChannelEffect hands to its EqSection, reading the
 * switch and gain straight from the owning effect's processor outputs.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelParams;
import lorviDex.property.Property;
import lorviDex.binding2.BindingFactory;

final class EvenChannelControls implements ChannelParams {
    final EvenChannelEffect channel;

    EvenChannelControls(EvenChannelEffect channel) {
        this.channel = channel;
    }

    @Override
    public final BindingFactory[] slots() {
        return this.channel.processor.rawOutputs;
    }

    @Override
    public final Property<Boolean> enabled() {
        // Slot 7 backs the EQ enable, while EvenChannelEffect binds the neighbouring slot 6 to the
        // dynamics switch.
        return this.channel.processor.rawOutputs[7].boolParam(null, 0, 1);
    }

    @Override
    public final Property<Integer> getSelection() {
        // No selection, and below no frequency, is exposed; callers receive null for both.
        return null;
    }

    @Override
    public final Property<Float> gain() {
        return this.channel.processor.rawOutputs[22].floatParam(this.channel.processor.context.gainType);
    }

    @Override
    public final Property<Float> frequency() {
        return null;
    }
}
