/*
 * Sets up a dynamics block with one fixed model instead of a selectable one. It uses the protected
 * parent constructor, so there are no numbered slots, no model listener and no section rebuild. It
 * then registers its own switches and levels under "<strip key>.dyn". The model selector is
 * replaced with a constant numeric property that offers the single choice -1. A DynamicsControls
 * adapter is installed as the channel's outputs, so the channel reads threshold, input gain and
 * the on switch through it.
 */
package lorviDex.dynamics;

import lorviDex.channel2.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.meterscale.Db20Scale;
import lorviDex.dynamics2.Maximizer;
import lorviDex.options.Option;
import lorviDex.params.DecibelRange;
import lorviDex.params.NamedRange;
import lorviDex.params.PercentRange;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.registry.ItemRegistry;
import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.process.ProcessContext;
import lorviDex.strips.StripBase;
import lorviDex.property2.FloatValue;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

/**
 * Dynamics block with a single fixed model; exposes its parameters
 * to the channel through {@link DynamicsControls}.
 */
public final class DynamicsStrip extends DynamicsModule {

    public final Property<Float> threshold;

    public final Property<Float> depth;

    public final Property<Boolean> fast;

    public final Property<Boolean> peak;

    public final Property<Float> inputGain;

    public final Property<Float> peakReduction;

    /**
     * Index view over the stored ".cmode" string, using Maximizer.MODE_NAMES as its keys and no
     * choice supplier.
     */
    public final Property<Integer> model;

    /**
     * Adapter that answers the DynamicsData getters from its owner's properties at call time.
     * Getters for controls this model lacks return null, so a caller gets null for those.
     */
    public static final class DynamicsControls extends DynamicsData {

        public final DynamicsStrip owner;

        private DynamicsControls(DynamicsStrip strip) {
            this.owner = strip;
            // Sets the owner of the inherited reduction to a new Db20Scale and gives this instance
            // its own level value.
            this.reduction.owner = new Db20Scale();
            this.level = new FloatValue();
        }

        @Override public Property<Float> getThreshold() { return owner.threshold; }
        @Override public Property<Float> getRatio() { return null; }
        @Override public Property<Float> getAttack() { return null; }
        @Override public Property<Float> getRelease() { return null; }
        @Override public Property<Float> getKnee() { return null; }
        @Override public Property<Float> getMakeup() { return null; }
        @Override public Property<Float> getGain() { return owner.inputGain; }
        @Override public Property<Float> getMix() { return null; }
        @Override public Property<Float> getRange() { return null; }
        @Override public Property<Integer> getLookahead() { return null; }
        @Override public Property<Boolean> getEnabled() { return owner.onControl; }
        /**
         * Returns a new empty array on each call; this model exposes no per-band gains.
         */
        @SuppressWarnings("unchecked")
        @Override public Property<Float>[] getGains() { return new Property[0]; }
    }

    public DynamicsStrip(StripBase strip, Channel channel) {
        super(strip, channel);

        ItemRegistry registry = strip.registry;
        ProcessContext src = strip.context;
        PropertyFactory pf = src.properties;
        final String prefix = strip.getKey() + ".dyn";

        // Assigned here because the protected parent constructor registers no on switch. With the
        // strip key "ch1" the key is "ch1.dyn.on", the same key the public parent constructor
        // would use.
        this.onControl = pf.booleanProperty(prefix + ".on", false);
        registry.register(onControl);

        this.threshold = pf.floatProperty(prefix + ".thr", 0f, new DecibelRange());
        registry.register(threshold);

        this.depth = pf.floatProperty(prefix + ".depth", 0f, new PercentRange());
        registry.register(depth);

        this.fast = pf.booleanProperty(prefix + ".fast", false);
        registry.register(fast);

        this.peak = pf.booleanProperty(prefix + ".peak", false);
        registry.register(peak);

        this.inputGain = pf.floatProperty(prefix + ".ingain", 0f, new NamedRange("Gain"));
        registry.register(inputGain);

        this.peakReduction = pf.floatProperty(prefix + ".cpeak", 0f, new NamedRange("Peak Reduction"));
        registry.register(peakReduction);

        Property<String> modelRaw = pf.stringProperty(prefix + ".cmode", "COMP", new Option[0]);
        registry.register(modelRaw);
        this.model = new ChoiceIndexProperty(modelRaw, Maximizer.MODE_NAMES, null);

        // Replaces the selector with a constant -1. No listener is added, so applyModel and
        // createModule never run for this strip.
        this.modeControl = BaseProperty.ofNumber(-1,
                new ChoiceSet("Model", new Choice[]{new Choice("PSE LA", -1, -1)}));

        // Done last, so every final property is already assigned before the adapter, which reads
        // them through owner, becomes reachable from the channel.
        channel.outputs = new DynamicsControls(this);
    }
}
