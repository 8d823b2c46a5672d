/*
 * Adapts the soul channel preset to the channel parameter interface that the equaliser is built
 * on. Slots come straight from the processor's raw outputs. Enable and gain are read from slots 7
 * and 20 on each call, while selection and frequency are absent.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelParams;
import lorviDex.property.Property;
import lorviDex.binding2.BindingFactory;

final class SoulChannelBindings implements ChannelParams {
    final SoulChannelPreset parent;
    SoulChannelBindings(SoulChannelPreset p) { parent = p; }
    @Override public BindingFactory[] slots()          { return parent.processor.rawOutputs; }
    @Override public Property<Boolean> enabled()  { return parent.processor.rawOutputs[7].boolParam(null, 0, 1); }
    @Override public Property<Float>   gain()     { return parent.processor.rawOutputs[20].floatParam(parent.processor.context.sampleRate); }
    /**
     * Callers get null for both selection and frequency, so they have to cope with a missing
     * property.
     */
    @Override public Property<Integer> getSelection()  { return null; }
    @Override public Property<Float>   frequency() { return null; }
}
