/*
 * Creates two oscillators, each with its own level, mode and frequency settings registered under a
 * numbered key prefix, and exposes each one through the monitor Config interface. The level
 * property serves as the Config range and the mode as the Config mode. The frequency reaches
 * callers through a single OscillatorLevelSource option. getToggles and getLabels both scan the
 * context's channels with the same binding test, so the toggle array and the label array describe
 * the same channels.
 */
package lorviDex.synth;

import lorviDex.binding2.PairedIntProperty;
import lorviDex.channel2.Channel;
import lorviDex.text.StringCodec;
import lorviDex.meta.Section;
import lorviDex.monitor.Config;
import lorviDex.options.Option;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.params.LinearRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.settings2.IndexSources;
import lorviDex.sources.SourceSettings;

@Section(name = "osc")
public final class OscillatorBank {
    public OscillatorBank(ProcessContext<?> context) {
        // Field initialisers run before this body, so the two-slot array already exists when the
        // loop fills it. Index i becomes key number i + 1.
        for (int i = 0; i < 2; ++i) {
            this.oscillators[i] = new Oscillator(context, i);
        }
    }

    public final Oscillator[] oscillators = new Oscillator[2];

    public static final class Oscillator implements Config {
        private final int index;
        private final ProcessContext<?> context;
        private final Property<Float> level;
        public final Property<Integer> mode;
        final Property<Float> frequency;

        public Oscillator(ProcessContext<?> context, int index) {
            this.index = index;
            this.context = context;
            // Index 0 gives the prefix "cfg.osc.1", so its keys are "cfg.osc.1.lvl",
            // "cfg.osc.1.mode" and "cfg.osc.1.f".
            String s = new StringBuilder("cfg.osc.").append(index + 1).toString();
            ItemRegistry itemRegistry = context.getRegistry();
            this.level = context.properties.floatProperty(s + ".lvl", 0.0f, new LevelRange());
            itemRegistry.register(this.level);
            Property<String> property = context.properties.stringProperty(s + ".mode", "SINE", new lorviDex.options.Option[0]);
            itemRegistry.register(property);
            // The mode strings map to positions 0 to 2, which must stay in step with getNames. No
            // ChoiceSet supplier is given.
            this.mode = new ChoiceIndexProperty(property, new String[]{"SINE", "PINK", "WHITE"}, null);
            this.frequency = context.properties.floatProperty(s + ".f", 0.0f, context.parameters.frequencyRange);
            itemRegistry.register(this.frequency);
        }

        @Override
        public final Property<Integer> getMode() {
            return this.mode;
        }

        @Override
        public final String[] getNames() {
            return new String[]{"Sine", "Pink", "White"};
        }

        @Override
        public final Property<Float> getRange() {
            return this.level;
        }

        // One toggle per linked channel, pairing this oscillator's source index with the channel's first input.
        @Override
        public final Property<Boolean>[] getToggles() {
            // The source index comes from the SourceSettings entry at this oscillator's index, so
            // that component must hold an entry for each oscillator.
            int sourceIndex = this.context.components.find(SourceSettings.class).entries[this.index].sourceIndex;
            Channel[] channelArray = this.context.findChannels(channel -> Oscillator.isLinked(channel));
            // Each call builds new PairedIntProperty objects, one per linked channel. Each one
            // ties the source index to the channel's first binding.
            Property[] propertyArray = new Property[channelArray.length];
            for (int i = 0; i < channelArray.length; ++i) {
                // Index 0 exists because isLinked kept only channels with at least one binding.
                IndexSources indexSources = channelArray[i].config.getBindings()[0];
                propertyArray[i] = new PairedIntProperty(sourceIndex, indexSources);
            }
            return propertyArray;
        }

        private static boolean isLinked(Channel channel) {
            return channel.config.getBindings().length != 0;
        }

        /**
         * This uses the same test as isLinked, so getLabels lists the channels that getToggles
         * builds toggles for.
         */
        private static boolean getLabels(Channel channel) {
            return channel.config.getBindings().length != 0;
        }

        @Override
        public final String[] getLabels(ProcessContext<?> context) {
            Channel[] channelArray = context.findChannels(channel -> Oscillator.getLabels(channel));
            String[] stringArray = new String[channelArray.length];
            for (int i = 0; i < channelArray.length; ++i) {
                stringArray[i] = channelArray[i].toString();
            }
            return stringArray;
        }

        @Override
        public final Config.Option[] getOptions() {
            return new Config.Option[]{new OscillatorLevelSource(this)};
        }

        @Override
        public final Property<Boolean> isEnabled() {
            return null;
        }

        @Override
        public final PeakFloatValue getOwner() {
            return null;
        }

        static final class LevelRange extends LinearRange {
            public LevelRange() {
                super(-40.0f, -6.0f, 0.5f, "Level");
            }

            @Override
            public final String format(float value) {
                return new StringBuilder().append(this.formatValue(value)).append(" dB").toString();
            }

            @Override
            public final String formatValue(float value) {
                return StringCodec.format(this.lookup(value), 1, false);
            }

        }

    }

}
