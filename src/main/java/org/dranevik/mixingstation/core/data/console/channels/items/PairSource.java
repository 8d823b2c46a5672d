/*
 * Pairs two integer properties as an IndexSources and returns them unchanged as the first and
 * second index. Either may be null; ConfigData.getBindings passes null as the second.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.property.Property;
import lorviDex.settings2.IndexSources;

public final class PairSource implements IndexSources {
    private final Property<Integer> first;
    private final Property<Integer> second;

    public PairSource(final Property<Integer> first, final Property<Integer> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Property<Integer> getFirstIndex() {
        return first;
    }

    @Override
    public final Property<Integer> getSecondIndex() {
        return second;
    }
}
