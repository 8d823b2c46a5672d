/*
 * Holds the modules a console strip is built from and reports, from which of them are set, whether
 * the strip has inputs, outputs and controls. The mixer, bus and dsp fields feed the has and
 * getAlt methods. The two insert slots feed getPrimary, which looks for a graphic EQ among the
 * root context's effect slots through resolveTarget.
 */
package lorviDex.channels;

import lorviDex.annotation2.Bindable;
import lorviDex.process.ProcessContext;
import lorviDex.channel8.BusMode;
import lorviDex.channel8.InsertSlot;
import lorviDex.channel8.TagList;
import lorviDex.channel.ChannelSource;
import lorviDex.dynamics.DynamicsModule;
import lorviDex.eq.EqModule;
import lorviDex.eq.PeqSection;
import lorviDex.effects5.GeqEffect;
import lorviDex.filter.GraphicEqBands;
import lorviDex.property.Property;
import lorviDex.settings.IndexedControl;

public class Strip extends lorviDex.channel2.Channel {
    public BusMode routing2;
    @Bindable
    public InsertSlot sourceSetting;
    @Bindable
    public InsertSlot destSetting;
    @Bindable
    public lorviDex.dynamics2.DynamicsModule mixer;
    @Bindable
    public DynamicsModule bus;
    @Bindable
    public EqModule dsp;
    public PeqSection sendProcessor;
    public TagList panner;


    @Override
    public boolean hasInputs() {
        return mixer != null;
    }

    @Override
    public boolean hasOutputs() {
        return bus != null || outputs != null;
    }

    @Override
    public boolean hasControls() {
        return dsp != null;
    }

    @Override
    public final IndexedControl getAltInputs() {
        return mixer;
    }

    @Override
    public final IndexedControl getAltOutputs() {
        return dsp;
    }

    @Override
    public final IndexedControl getAltControls() {
        return bus;
    }

    /**
     * Tries destSetting first and falls back to sourceSetting only when the first yields no
     * graphic EQ; with neither slot set the result is null.
     */
    @Override
    public final GraphicEqBands getPrimary(ProcessContext<?> root) {
        final GraphicEqBands dest;
        if (destSetting != null) {
            dest = resolveTarget(destSetting.source, root);
        } else dest = null;

        if (dest != null) {
            return dest;
        }

        if (sourceSetting != null) {
            return resolveTarget(sourceSetting.source, root);
        }

        return null;
    }

    // 0 means no target; other values are 1-based source indices
    private static GraphicEqBands resolveTarget(final Property<Integer> route, final ProcessContext<?> root) {
        // Example: a route value of 3 reads slots[2]. Values must stay within 0 to slots.length,
        // because index - 1 is used directly as the array index. A slot holding any source other
        // than a GeqEffect gives null, the same as 0.
        final int index = route.getValue();
        if (index == 0) {
            return null;
        } else {
            final ChannelSource source = root.effects.slots[index - 1].getValue();

            if (!(source instanceof GeqEffect)) {
                return null;
            }

            return (GeqEffect) source;
        }
    }

    @Override
    public boolean isStereo() {
        return false;
    }
}
