/*
 * Creates a strip's general configuration properties: name, colour and icon, plus the primary and
 * alternate input source and group selections when inputs are requested. Each stored value comes
 * from the strip context's property factory under a key built from the strip key and is registered
 * with the strip's registry. Group selections are stored as text and read through group-index
 * wrappers. getBindings pairs each source with its group.
 */
package lorviDex.channel8;

import lorviDex.adapters.IconProperty;
import lorviDex.annotation2.Bindable;
import lorviDex.binding.Binding;
import lorviDex.binding2.IntChoiceProperty;
import lorviDex.groups.mapping.GroupIndexProperty;
import lorviDex.process.ProcessContext;
import lorviDex.options.LengthOption;
import lorviDex.options.TextOption;
import lorviDex.options.Option;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.routing.group.GroupSelector;
import lorviDex.source.SourceSelector;
import lorviDex.settings2.IndexSources;
import lorviDex.strips.StripBase;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PairSource;

public final class ChannelConfig extends ConfigData {
    /**
     * Shared by every instance and passed only to the name property.
     */
    private static final Option[] defaults = {new TextOption(), new LengthOption(16)};
    /**
     * The integer icon value is kept separately because getRawIconAdapter returns it unwrapped,
     * while tag exposes it through an IconProperty.
     */
    private final Property<Integer> rawIcon;
    @Bindable
    @Binding(flags = 64, key = "altInOn")
    public Property<Boolean> altInOn;
    public Property<Boolean> srcAuto;
    @Bindable
    @Binding(flags = 64, key = "preGrp")
    public Property<Integer> preGroup;
    @Bindable
    @Binding(flags = 64, key = "altSrc")
    public Property<Integer> altSource;
    @Bindable
    @Binding(flags = 64, key = "altGrp")
    public Property<Integer> altGroup;

    public ChannelConfig(StripBase stripBase, boolean withInputs) {
        String key = stripBase.getKey();
        PropertyFactory propertyFactory = ((ProcessContext) stripBase.context).properties;
        // Wraps the stored name together with the strip label as its fallback value.
        this.nameParam = new FallbackProperty<>(
                propertyFactory.stringProperty(key + ".name", "", defaults), stripBase.getLabel());
        stripBase.registry.register(this.nameParam);
        this.color = propertyFactory.integerProperty(key + ".col", 1, ((lorviDex.params.ParamContext) stripBase.defaults)::colorConverter);
        stripBase.registry.register(this.color);
        this.rawIcon = propertyFactory.integerProperty(key + ".icon", 0, ((lorviDex.params.ParamContext) stripBase.defaults)::iconConverter);
        stripBase.registry.register(this.rawIcon);
        this.tag = new IconProperty(this.rawIcon);
        // Settings keys (altsrc, srcauto) and connection keys (in, grp, altin, altgrp) sit under
        // separate sub-prefixes of the strip key.
        String settingsPrefix = stripBase.getKey() + ".in.set.";
        String connectionPrefix = stripBase.getKey() + ".in.conn.";
        // Without inputs every source, group and alternate-input field stays null, and getBindings
        // returns an empty array.
        if (withInputs) {
            SourceSelector sourceSelector = new SourceSelector(stripBase.context, stripBase.channel);
            GroupSelector groupSelector = new GroupSelector(stripBase.context, stripBase.channel);
            // The default source follows the strip position: strip index 0 defaults to source 1,
            // and index 7 to source 8.
            this.preSource = propertyFactory.integerProperty(connectionPrefix + "in", stripBase.index + 1,
                    sourceSelector);
            stripBase.registry.register(this.preSource);
            this.altInOn = propertyFactory.booleanProperty(settingsPrefix + "altsrc", false);
            stripBase.registry.register(this.altInOn);
            this.srcAuto = propertyFactory.booleanProperty(settingsPrefix + "srcauto", true);
            stripBase.registry.register(this.srcAuto);
            // The group choice is stored as text and defaults to A. Only this string property is
            // registered, and the index wrapper reads through it.
            Property<String> stringProperty = propertyFactory
                    .stringProperty(connectionPrefix + "grp", "A", new Option[0]);
            stripBase.registry.register(stringProperty);
            this.preGroup = new GroupIndexProperty(stringProperty, groupSelector);
            this.altSource = propertyFactory.integerProperty(connectionPrefix + "altin", 1, sourceSelector);
            stripBase.registry.register(this.altSource);
            // The alternate group defaults to OFF, unlike the primary group's A.
            Property<String> stringProperty2 = propertyFactory
                    .stringProperty(connectionPrefix + "altgrp", "OFF", new Option[0]);
            stripBase.registry.register(stringProperty2);
            this.altGroup = new GroupIndexProperty(stringProperty2, groupSelector);
        }
    }

    @Override
    public final Property<Integer> getSourceAdapter() {
        return null;
    }

    @Override
    public final Property<Integer> getSecondarySourceAdapter() {
        // Builds a new wrapper on each call around the alternate-input flag, passing the values 1
        // and 0.
        return new IntChoiceProperty(this.altInOn, 1, 0);
    }

    @Override
    public final IndexSources[] getBindings() {
        // preSource is set only together with the other input fields, so this single null check
        // covers the no-input case.
        if (this.preSource == null) {
            return new IndexSources[0];
        }
        // The primary pair comes first and the alternate pair second; each pairs a source index
        // with its group index.
        return new IndexSources[]{new PairSource(this.preSource, this.preGroup),
                new PairSource(this.altSource, this.altGroup)};
    }

    @Override
    public final Property<Integer> getRawIconAdapter() {
        return this.rawIcon;
    }
}
