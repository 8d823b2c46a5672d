package lorviDex.channels2;

import lorviDex.config.EffectInsert;
import lorviDex.controls.InputControl;
import lorviDex.io.MultiBandEq;
import lorviDex.effects2.InsertProcessor;
import lorviDex.delay.Effect;
import lorviDex.process.ProcessContext;
import lorviDex.model.IndexControl;
import lorviDex.strip.Channel;

final class SourceNode extends Channel {

    @Override
    public final IndexControl getIndexControl() {
        return (InputControl) inputs;
    }

    @Override
    public final InsertProcessor getPrimary(ProcessContext<?> mixer) {
        if (extra == null) return null;

        int index = extra.source.getValue();
        // Only sources 1 to 16 map onto an effect slot; source 0 yields no insert.
        if (index == 0 || index > 16) return null;

        // two insert positions per effect slot
        int id = (index - 1) / 2;
        // For example, sources 3 and 4 both land on slot 1.
        Effect effect = mixer.fxRack.slots[id].getEffect();

        if (effect instanceof MultiBandEq) {
            // An even source picks the second channel, but only when the effect has more than one
            // channel.
            boolean secondChannel = effect.getChannelCount() > 1 && index % 2 == 0;
            return new EffectInsert(effect, secondChannel);
        } else return null;
    }

    @Override
    public final boolean isStereo() {
        return false;
    }
}
