package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.binding.Binding;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import lorviDex.settings2.IndexSources;

/**
 * Subclasses must supply the icon and source adapters. The secondary source defaults to null.
 */
public abstract class ConfigData {
    @Bindable
    @Binding(key = "name")
    public FallbackProperty<String> nameParam;
    public Property<String> tag;
    @Bindable
    @Binding(key = "color")
    public Property<Integer> color;
    @Bindable
    @Binding(key = "icon")
    public abstract Property<Integer> getRawIconAdapter();
    @Bindable
    @Binding(flags = 64, key = "pre.src")
    public Property<Integer> preSource;
    public abstract Property<Integer> getSourceAdapter();
    public Property<Integer> getSecondarySourceAdapter() {
        return null;
    }

    /**
     * Returns an empty array when there is no preSource. Otherwise it returns one pair whose
     * second index is null.
     */
    public IndexSources[] getBindings() {
        if(preSource == null) {
            return new IndexSources[0];
        }
        return new IndexSources[] { new PairSource(preSource, null) };
    }
}
