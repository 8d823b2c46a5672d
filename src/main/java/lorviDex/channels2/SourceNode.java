/*
 * Channel node that is always mono and that reads its alternate inputs as an indexed control. Its
 * primary EQ is found through the channel's insert source: the source picks an effect slot, and a
 * multi-band EQ effect in that slot is wrapped as an insert view.
 */
package lorviDex.channels2;

import lorviDex.config.EffectInsert;
import lorviDex.settings.IndexedControl;
import lorviDex.io.MultiBandEq;
import lorviDex.filter.GraphicEqBands;
import lorviDex.channel.ChannelSource;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;

final class SourceNode extends Channel {

    @Override
    public final IndexedControl getAltInputs() {
        return (IndexedControl) inputs;
    }

    @Override
    public final GraphicEqBands getPrimary(ProcessContext<?> mixer) {
        if (extra == null) return null;

        int index = extra.source.getValue();
        if (index == 0 || index > 16) return null;

        // two insert positions per effect slot
        int id = (index - 1) / 2;
        ChannelSource effect = mixer.effects.slots[id].getValue();

        if (effect instanceof MultiBandEq) {
            boolean secondChannel = effect.getChannelCount() > 1 && index % 2 == 0;
            return new EffectInsert(effect, secondChannel);
        } else return null;
    }

    @Override
    public final boolean isStereo() {
        return false;
    }
}
