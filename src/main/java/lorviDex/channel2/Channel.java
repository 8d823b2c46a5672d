/*
 * Models one mixer channel as a set of bindable components: config, routing, dynamics, EQ, mix
 * sends and group data, plus level meters. It serves these to display and parameter code through
 * StyleSource and ParamSpec. The fields are public and are assigned after construction, so most
 * getters assume the component they read is set, while the has* methods and toString check for
 * null. buildTable merges EQ and routing filter bands into one group. The send getters go through
 * owner, and the two nested variants fix stereo reporting and whether the input and send meters
 * exist.
 */
package lorviDex.channel2;

import lorviDex.annotation2.Bindable;
import lorviDex.annotation2.TypeAnnotation;
import lorviDex.binding2.GatedBooleanProperty;
import lorviDex.process.ProcessContext;
import lorviDex.filter.BandGroup;
import lorviDex.filter.FilterBand;
import lorviDex.filter.FilterTypeOption;
import lorviDex.filter.GraphicEq;
import lorviDex.filter.GraphicEqBands;
import lorviDex.filter.ParametricBand;
import lorviDex.history.ChangeTracker;
import lorviDex.history.Tracker;
import lorviDex.mixer2.StyleSource;
import lorviDex.param.ParamSpec;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.scope.Scope;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings.EqSettings;
import lorviDex.settings.IndexedControl;
import lorviDex.binding.Binding;
import lorviDex.util.ArrayBuilder;

import org.dranevik.mixingstation.core.data.console.channels.items.ActivatableData;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

@TypeAnnotation
public abstract class Channel implements StyleSource, ParamSpec {

    @Bindable
    @Binding(flags = 1, key = "cfg")
    public ConfigData config;

    @Bindable
    public ActivatableData info;

    @Bindable
    @Binding(flags = 1)
    public DelayData settings;

    @Bindable
    @Binding(flags = 1)
    public PreampData routing;

    @Bindable
    @Binding(flags = 2)
    public DynamicsSettings inputs;

    @Bindable
    @Binding(flags = 8)
    public DynamicsSettings outputs;

    @Bindable
    @Binding(flags = 4)
    public EqSettings controls;
    @Bindable
    @Binding(flags = 4)
    public GraphicEq levels;

    @Bindable
    @Binding(flags = 16, key = "mix")
    public lorviDex.channel4.Channel mix;

    @Bindable
    @Binding(flags = 1)
    public GroupData source;

    @Bindable
    @Binding(flags = 1)
    public InsertData extra;

    @Bindable
    public Property<Boolean> enabled;

    public Property<Integer> level;

    public PeakFloatValue inputBus = new PeakFloatValue();
    public PeakFloatValue sendBus = new PeakFloatValue();
    /**
     * Stays null unless the builder's mode reports output buses. The same holds for returnBus.
     */
    public PeakFloatValue outputBus;
    public PeakFloatValue returnBus;
    public ChannelMode mode;

    /**
     * Target of getInputSends and getOutputSends. With the default of this channel they return
     * inputBus and outputBus, and assigning another StyleSource redirects both.
     */
    public StyleSource owner = this;
    public final Tracker history = new ChangeTracker();

    public boolean active = true;

    @Override
    public final FallbackProperty<String> getName() {
        // Reads config without a null check, so config must be set. toString is the null-tolerant
        // path.
        return config.nameParam;
    }

    @Override
    public final Property<Integer> getColor() {
        return config.color;
    }

    public FilterBand[] getRoutes() {
        // Returns an empty array rather than null, so buildTable can take its length directly.
        if (routing == null) {
            return new FilterBand[0];
        }
        return routing.getEffects();
    }

    // EQ bands first, then the routing's bands; null when there are none
    public final BandGroup buildTable() {
        FilterBand[] hpfBands = getRoutes();
        int fxLen = hpfBands.length;
        BandGroup table = new BandGroup();
        EqSettings eq = controls;
        ParametricBand[] bands = null;
        // Without EQ settings the group's enabled flag keeps its default and only routing bands
        // are counted.
        if (eq != null) {
            table.enabled = eq.eqEnabled;
            bands = controls.getBands();
            fxLen += bands.length;
        }
        // An EQ with zero bands and no routing bands also yields null. For example, 4 parametric
        // bands and 2 routing bands give fxLen 6 and a six-slot builder.
        if (fxLen == 0) {
            return null;
        }
        ArrayBuilder<FilterBand> bb = new ArrayBuilder<>(FilterBand.class, fxLen);
        if (bands != null) {
            for (ParametricBand band : bands) {
                bb.add(band);
            }
        }
        for (FilterBand f : hpfBands) {
            bb.add(f);
        }
        table.bands = bb.items;
        return table;
    }

    public final Property<Boolean> enabledFor(Scope scope) {
        // Without group data the result is the mix's own enabled property. With it, mix.enabled is
        // wrapped together with the group's muted property for the given scope. mix must be set in
        // both cases.
        if (source != null) {
            return new GatedBooleanProperty(
                    mix.enabled,
                    source.muted,
                    scope
            );
        }
        return mix.enabled;
    }

    public final PeakFloatValue getInputSends() {
        return owner.getPrimary(this);
    }

    public final PeakFloatValue getOutputSends() {
        return owner.getSecondary(this);
    }

    /**
     * The channel argument is ignored, and each channel returns its own meter.
     */
    @Override
    public final PeakFloatValue getPrimary(Channel ch) {
        return inputBus;
    }

    @Override
    public final PeakFloatValue getSecondary(Channel ch) {
        return outputBus;
    }

    public boolean hasInputs() {
        return inputs != null;
    }

    public boolean hasControls() {
        return controls != null;
    }

    public boolean hasLevels() {
        return levels != null;
    }

    public boolean hasOutputs() {
        return outputs  != null;
    }

    public boolean hasMixes() {
        // Requires mix to be set. Returns false when the send array is null or empty.
        return mix.sends != null && mix.sends.length > 0;
    }

    public FilterTypeOption[] getEqualizerTypes() {
        // Builds a new array on each call, pairing the two labels with values 0 and 1.
        return new FilterTypeOption[] { new FilterTypeOption("PEQ", 0), new FilterTypeOption("GEQ", 1) };
    }

    public boolean isMono() {
        return false;
    }

    public abstract boolean isStereo();

    @Override
    public String toString() {
        ConfigData cfg = config;
        return cfg != null ? cfg.nameParam.getWithFallback() : "-";
    }

    /**
     * Overload keyed on a context rather than a channel. It returns the graphic EQ, which may be
     * null (see hasLevels).
     */
    public GraphicEqBands getPrimary(ProcessContext<?> ctx) {
        return levels;
    }

    @Override
    public final boolean isHidden() {
        return true;
    }

    /**
     * These three defaults return no alternate control, and subclasses can override them.
     */
    public IndexedControl getAltInputs() {
        return null;
    }
    public IndexedControl getAltOutputs() {
        return null;
    }
    public IndexedControl getAltControls() {
        return null;
    }

    public static class SimpleChannel extends Channel {

        @Override
        public final boolean isStereo() {
            return false;
        }

    }

    public static final class ReducedChannel extends Channel {

        public ReducedChannel(boolean buses) {
            // Field initializers have already created both meters by the time this body runs, so a
            // channel built without buses drops them here.
            if (!buses) {
                inputBus = null;
                sendBus = null;
            }
        }

        @Override
        public final boolean isStereo() {
            return true;
        }

    }
}
