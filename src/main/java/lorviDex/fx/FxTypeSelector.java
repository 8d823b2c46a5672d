/*
 * Property holding the effect type for one bank. With no state it just stores the id. With state
 * it looks for a preset with that id in the context's reverb effects and applies it to this bank's
 * index, without storing the id itself.
 */
package lorviDex.fx;

import lorviDex.effects2.ReverbEffects;
import lorviDex.preset.Preset;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;

import java.util.Iterator;

public final class FxTypeSelector extends BaseProperty {
    private final ProcessContext<?> context;
    private final int typeIndex;

    @Override
    public final void setValue(Object value, Object state) {
        Integer effectId = (Integer) value;
        // The ModuleBank constructor takes this path to set its starting type with no lookup.
        if (state == null) {
            super.setValue(effectId, state);
            return;
        }
        ReverbEffects reverbEffects = this.context.components.find(ReverbEffects.class);
        if (reverbEffects != null) {
            Iterator<? extends Preset> iterator = reverbEffects.items.iterator();
            while (iterator.hasNext()) {
                Preset preset = iterator.next();
                if (preset.getId() == effectId) {
                    reverbEffects.setPreset(this.typeIndex, preset);
                    return;
                }
            }
        }
    }

    FxTypeSelector(ProcessContext<?> processContext, int i) {
        super(0);
        this.context = processContext;
        this.typeIndex = i;
    }

    @Override
    public final String getKey() {
        // Bank 2 gives the key "fxType/2".
        return "fxType/" + this.typeIndex;
    }
}
