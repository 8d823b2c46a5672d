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
    /**
     * Where the channel takes its input from, on consoles that choose it per channel: 0 its own
     * preamp, 1 a remote preamp picked by getSelection, 2 the secondary routing. Null elsewhere.
     */
    public Property<Integer> assignMode;
    /**
     * The travel of the channel's faders; consoles whose faders follow another curve than their
     * level set their own.
     */
    public FaderType faderType = FaderType.VALUE;

    /**
     * The remote preamp a channel in assignMode 1 uses; null where there is no choice.
     */
    public Property<Integer> getSelection() {
        return null;
    }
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
