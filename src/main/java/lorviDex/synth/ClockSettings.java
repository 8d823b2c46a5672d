/*
 * Builds and registers the preference settings: clock rate, clock source, main bus link, the
 * dcamGroup, mute override and start-muted flags, and the solo options. Each setting comes from
 * the context's property factory and is registered with the channel registry, then stored as it is
 * or wrapped in an adapter. A string setting with a fixed list of values becomes an integer index
 * through ChoiceIndexProperty, whose string array lines up position by position with a ChoiceSet
 * supplier. The solo tap strings become booleans through AflPflConverter.
 */
package lorviDex.synth;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.binding2.IntFloatProperty;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.meta.Section;
import lorviDex.options.Option;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ChannelRegistry;
import lorviDex.adapters.ChoiceIndexProperty;

@Section(name = "pref")
public final class ClockSettings {
    public final Property<Integer> clockRate;
    public final Property<Integer> clockSource;
    public final Property<Integer> mainBusLink;
    public final Property<Boolean> dcamGroup;
    public final Property<Boolean> muteOverride;
    public final Property<Boolean> startMuted;
    public final Property<Integer> soloMode;
    public final Property<Boolean> soloChannelTap;
    public final Property<Boolean> soloBusTap;
    public final Property<Boolean> soloMainTap;
    public final Property<Boolean> soloMtxTap;

    public ClockSettings(ProcessContext<?> context) {
        ChannelRegistry channelRegistry = context.getRegistry();
        // The clock rate is held as a float whose choices carry the numeric rate as their third
        // argument (48000 and 44100). It is registered before it is wrapped, so the registry sees
        // the underlying float property.
        Property<Float> property = context.properties.floatProperty("cfg.clkrate", 48000.0f, new ChoiceSet("Clock", new Choice[]{new Choice("48kHz", 0, 48000), new Choice("44.1kHz", 1, 44100)}));
        channelRegistry.register(property);
        // clockRate exposes that float setting through an Integer-typed property; only this
        // wrapper keeps a reference to the float.
        this.clockRate = new IntFloatProperty(property);
        Property<String> source = ClockSettings.createStringSetting("cfg.clksrc", "INT", context, channelRegistry);
        // String order matters here, because a position in this array lines up with an index in
        // clockSourceChoices. For example, "AES" is the fifth entry and pairs with "AES/EBU" at
        // index 4.
        this.clockSource = new ChoiceIndexProperty(source, new String[]{"INT", "A", "B", "C", "AES", "CRD", "MOD"}, ClockSettings::clockSourceChoices);
        source = ClockSettings.createStringSetting("cfg.mainlink", "OFF", context, channelRegistry);
        this.mainBusLink = new ChoiceIndexProperty(source, new String[]{"OFF", "2", "2-3", "2-4"}, ClockSettings::mainBusLinkChoices);
        // These three flags are plain boolean properties, registered directly with no conversion.
        this.dcamGroup = context.properties.booleanProperty("cfg.dcamgrp", true);
        channelRegistry.register(this.dcamGroup);
        this.muteOverride = context.properties.booleanProperty("cfg.muteovr", true);
        channelRegistry.register(this.muteOverride);
        this.startMuted = context.properties.booleanProperty("cfg.startmute", false);
        channelRegistry.register(this.startMuted);
        source = ClockSettings.createStringSetting("cfg.solo.mode", "LIVE", context, channelRegistry);
        this.soloMode = new ChoiceIndexProperty(source, new String[]{"LIVE", "STUDIO", "SIP"}, ClockSettings::soloModeChoices);
        // Each tap is stored as a string and shown as a boolean; a read is true only for the exact
        // string "AFL".
        this.soloChannelTap = new AflPflConverter(ClockSettings.createStringSetting("cfg.solo.chtap", "", context, channelRegistry));
        this.soloBusTap = new AflPflConverter(ClockSettings.createStringSetting("cfg.solo.bustap", "", context, channelRegistry));
        this.soloMainTap = new AflPflConverter(ClockSettings.createStringSetting("cfg.solo.maintap", "", context, channelRegistry));
        this.soloMtxTap = new AflPflConverter(ClockSettings.createStringSetting("cfg.solo.mtxtap", "", context, channelRegistry));
    }

    /**
     * This is passed as a method reference, so a new ChoiceSet is built each time the adapter asks
     * for one. Its label order follows the string array in the constructor.
     */
    private static ParameterRange clockSourceChoices() {
        return new ChoiceSet("Clock source", new Choice[]{new Choice("Internal", 0, 0), new Choice("AES50 A", 1, 1), new Choice("AES50 B", 2, 2), new Choice("AES50 C", 3, 3), new Choice("AES/EBU", 4, 4), new Choice("Exp card", 5, 5), new Choice("Dante", 6, 6)});
    }

    private static ParameterRange mainBusLinkChoices() {
        return new ChoiceSet("Main Bus Link", new Choice[]{new Choice("Off", 0, 0), new Choice("1 > 2", 1, 1), new Choice("1 > 2-3", 2, 2), new Choice("1 > 2-4", 3, 3)});
    }

    private static ParameterRange soloModeChoices() {
        return new ChoiceSet("Solo mode", new Choice[]{new Choice("Live", 0, 0), new Choice("Studio", 1, 1), new Choice("SIP", 2, 2)});
    }

    /**
     * Every string setting here goes through this helper. It creates the setting with no options,
     * registers it, and returns the raw property so the caller can wrap it in an adapter.
     */
    private static Property<String> createStringSetting(String key, String defaultValue, ProcessContext<?> context, ChannelRegistry registry) {
        Property<String> property = context.properties.stringProperty(key, defaultValue, new Option[0]);
        registry.register(property);
        return property;
    }

    // Shows a solo tap string as a boolean: true for AFL, false for PFL.
    static final class AflPflConverter
            extends ConvertingProperty {
        @Override
        public final Object toValue(Object value) {
            return ((String) value).equals("AFL");
        }

        @Override
        public final Object toSource(Object value) {
            // Writing back yields only "AFL" or "PFL". A null Boolean fails on unboxing, and so
            // does a null string in toValue.
            if ((Boolean) value) {
                return "AFL";
            }
            return "PFL";
        }

        public AflPflConverter(Property property) {
            super(property);
        }
    }
}
