/*
 * Builds a preamp's effect list from an optional high-pass insert chain.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.filter.FilterBand;
import lorviDex.filter.HighPassFilter;
import lorviDex.binding.Binding;

public abstract class PreampWithRouting extends PreampData {
    @Binding
    public HighPassFilter insertChain;

    @Override
    public FilterBand[] getEffects() {
        // Without an insert chain, the list is empty rather than null; otherwise it holds just
        // that chain.
        if(insertChain == null) {
            return new FilterBand[0];
        }
        return new FilterBand[] { insertChain };
    }
}
