/*
 * Adapts a VintageChannel so a ParametricEq can be built over it. slots hands back the processor's
 * own rawOutputs array, the same reference rather than a copy.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelParams;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

final class ChannelControls implements ChannelParams {
    final VintageChannel owner;

    ChannelControls(VintageChannel owner) {
        this.owner = owner;
    }

    @Override
    public BindingFactory[] slots() {
        return owner.processor.rawOutputs;
    }

    @Override
    public Property<Boolean> enabled() {
        // Each call makes a new boolParam on slot 5, the slot VintageChannel also wires to its
        // limiter's onControl.
        return owner.processor.rawOutputs[5].boolParam(null, 0, 1);
    }

    @Override
    public Property<Float> gain() {
        return null;
    }

    @Override
    public Property<Float> frequency() {
        return null;
    }

    @Override
    public Property<Integer> getSelection() {
        return null;
    }
}
