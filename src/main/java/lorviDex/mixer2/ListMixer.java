package lorviDex.mixer2;

import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.mixer3.MixerSettings;

import java.util.ArrayList;
import java.util.List;

/// Channel mixer with every style flag cleared and no groups.
public class ListMixer extends ChannelMixer {
    /**
     * Resets the parent's flags to 0, except fxSends, which keeps the flag 1 the parent set.
     */
    public ListMixer(final ChannelRegistry source) {
        super(source);

        setStyleFlag(source.inputs, 0);
        setStyleFlag(source.auxInputs, 0);
        setStyleFlag(source.fxReturns, 0);

        setStyleFlag(source.buses, 0);
        setStyleFlag(source.matrices, 0);
        setStyleFlag(source.mains, 0);
        setStyleFlag(source.dcas, 0);
        setStyleFlag(source.extras, 0);
    }

    @Override
    public final void validate(final MixerSettings model, final ProcessContext<?> view) {
        // Skips settings binding, so styleMap keeps the constructor's flags and no
        // MappingException is thrown.
        this.validate(view);
    }

    @Override
    public final List<MixerNode.Group> buildGroups() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }
}
