/*
 * Holds a channel's mute-group and DCA membership, each as one integer bound property, and splits
 * each into one Boolean property per group. The counts come from the shared ProcessContext: its
 * DCA layout count and the length of its mute group array. muted starts as its own false property,
 * separate from the bit masks.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.binding2.BitFlagProperty;
import lorviDex.process.ProcessContext;
import lorviDex.binding.Binding;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public class GroupData {
    /**
     * The host is read on every array call, so the counts follow the context's current layout.
     */
    private final ProcessContext<?> host;
    @Binding(key = "grp.mute")
    public Property<Integer> muteGroup;

    @Binding(key = "grp.dca")
    public Property<Integer> dcaGroup;

    public Property<Boolean> muted;

    /**
     * The channel whose signal a strip's mix routes from (core.MixRouter.target); null unless a
     * console links its strips to other channels.
     */
    public lorviDex.channel2.Channel channelRef;

    public GroupData(final ProcessContext<?> host) {
        muted = BaseProperty.of(Boolean.FALSE);
        this.host = host;
    }

    @SuppressWarnings("unchecked")
    @Bindable
    public final Property<Boolean>[] getDcaMuteStates() {
        // With no bound dcaGroup, an empty array is returned instead of null.
        if(dcaGroup == null) {
            return new Property[0];
        }

        final int dcaCount = host.layout.dcas.count;
        final Property<Boolean>[] values = new Property[dcaCount];
        for(int i = 0; i < dcaCount; i++) {
            // Entry i wraps dcaGroup with mask 1 << i; for example, entry 3 uses mask 8. Java
            // reduces the shift modulo 32, so only entries 0 to 31 get distinct masks.
            values[i] = new BitFlagProperty(dcaGroup, 1 << i);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    @Bindable
    public Property<Boolean>[] getMuteStates() {
        if(muteGroup == null) {
            return new Property[0];
        }

        final int muteGroupCount = host.muteGroups.length;
        final Property<Boolean>[] values = new Property[muteGroupCount];
        for(int i = 0; i < muteGroupCount; i++) {
            // Uses the same scheme over muteGroup, with one mask per entry in host.muteGroups.
            values[i] = new BitFlagProperty(muteGroup, 1 << i);
        }
        return values;
    }
}
