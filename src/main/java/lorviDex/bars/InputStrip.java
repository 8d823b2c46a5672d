/*
 * Shows a channel's input indicators: a +48V toggle driven by the context's computed property for
 * the channel, a delay toggle, and one toggle per filter band. A disabled CONFIG label is shown
 * only when none of these indicators is visible. update re-subscribes to the channel's computed
 * model, so later changes arrive through dataChanged and refresh only the phantom toggle. The band
 * toggles are rebuilt on each update and the previous ones released. They are not added as
 * children, so draw and release handle them directly.
 */
package lorviDex.bars;

import lorviDex.binding2.ComputedProperty;
import lorviDex.binding2.FloatSwitchProperty;
import lorviDex.binding2.NotBinding;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.ui.Dimens;
import lorviDex.meter2.ToggleIndicator;
import lorviDex.label.TextLabel;
import lorviDex.property.ChangeListener;
import lorviDex.quality.Quality;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import lorviDex.filter.FilterBand;

public final class InputStrip extends StripView implements ChangeListener {

    /**
     * Fired by the computed model registered in update; the value is cast to ChangeEvent, so the
     * model must deliver that type or null.
     */
    @Override
    public final void dataChanged(Object newValue, Object source) {
        setPhantomState((ChangeEvent) newValue);
    }
    private ComputedProperty channelModel;
    private final ToggleIndicator
            phantomToggle = new ToggleIndicator(this.stage, "+48V"), delayToggle = new ToggleIndicator(this.stage, "Dly");
    private final TextLabel configBox = new TextLabel(this.stage, "CONFIG");
    private ToggleIndicator[] bandItems = new ToggleIndicator[0];


    public InputStrip(Navigator stage, Quality quality) {
        super(stage, quality);
        this.configBox.setEnabled(false);
        this.addChild(this.phantomToggle);
        this.addChild(this.delayToggle);
        this.addChild(this.configBox);
    }

    @Override public final void update(Channel channel, ProcessContext<?> context) {
        if (!isAvailable(channel)) return;

        // Detach from the previous channel's model first, or that channel would keep changing this
        // strip's phantom toggle.
        if (this.channelModel != null) {
            this.channelModel.removeListener(this);
        }
        this.channelModel = context.computed(channel);
        this.channelModel.addListener(this);
        // The listener reports only later changes, so the current value is applied right away.
        setPhantomState(this.channelModel.resolve());

        DelayData delay = channel.settings;
        if (delay != null) {
            // An explicit enable switch takes precedence. With only a delay time, the gate is the
            // negation of a switch property built from that time. With neither, the toggle is left
            // as it was.
            if (channel.settings.enabled != null) {
                this.delayToggle.setGate(channel.settings.enabled);
            } else if (channel.settings.time != null) {
                this.delayToggle.setGate(new NotBinding(new FloatSwitchProperty(channel.settings.time)));
            }
        } else {
            this.delayToggle.setEnabled(false);
        }

        // New toggles are built in full before the old ones are released, then they replace
        // bandItems as a whole.
        FilterBand[] bands = channel.getRoutes();
        ToggleIndicator[] items = new ToggleIndicator[bands.length];
        for (int i1 = 0; i1 < bands.length; i1++) {
            FilterBand band = bands[i1];
            ToggleIndicator item = new ToggleIndicator(this.stage, band.getShortLabel());
            item.setGate(band.getEnabled());
            items[i1] = item;
        }

        for (ToggleIndicator toggle : this.bandItems) {
            toggle.release();
        }
        this.bandItems = items;
        // A zero width means the strip has no bounds yet, so layout is skipped. The CONFIG check
        // below reads the toggles' enabled flags, so it must come after all of them are set.
        if (this.width > 0) { layout(); }

        // The config hint is only shown when no other indicator is visible.
        this.configBox.setEnabled(this.bandItems.length == 0 && !this.delayToggle.enabled && !this.phantomToggle.enabled);
        setEnabled(true);
    }

    /**
     * Band toggles are not children, so they are released here explicitly, after the model
     * listener is removed.
     */
    @Override public final void release() {
        super.release();
        if (this.channelModel != null) {
            this.channelModel.removeListener(this);
        }

        for (ToggleIndicator toggle : this.bandItems) {
            toggle.release();
        }
    }

    /**
     * The outer stack holds two inner stacks with equal weight: one for the phantom and delay
     * toggles, one for the band toggles. With three bands, each band toggle gets a third of its
     * stack. The header wraps this block, and the CONFIG label is paired with it.
     */
    @Override public final void layout() {
        StackLayout column = new StackLayout(2);
        column.gap = Dimens.gap;

        StackLayout column2 = new StackLayout(1);
        column2.gap = Dimens.gap;
        column2.addWeighted(this.phantomToggle, 1);
        column2.addWeighted(this.delayToggle, 1);
        column.addWeighted(column2, 1);

        column2 = new StackLayout(1);
        column2.gap = Dimens.gap;
        for (ToggleIndicator l : this.bandItems) {
            column2.addWeighted(l, 1);
        }

        column.addWeighted(column2, 1);

        NodeLayout layout3 = new NodeLayout(null, this.header, column.build());
        PairLayout layout2 = new PairLayout(layout3.build(), this.configBox);

        layout2.build().setBounds(this.left, this.top, this.width, this.height);
    }

    /**
     * Draws the children first (header, phantom, delay, CONFIG in the order they were added), then
     * the band toggles on top.
     */
    @Override public final void draw(PoolBatch batch, float parentAlpha) {
        if (!enabled) return;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(batch, parentAlpha);
        }

        for (int i = 0; i < bandItems.length; i++) {
            bandItems[i].draw(batch, parentAlpha);
        }
    }

    /**
     * The toggle is released before every rebind or hide; a null event hides it.
     */
    private void setPhantomState(ChangeEvent event) {
        this.phantomToggle.release();
        if (event == null) {
            this.phantomToggle.setEnabled(false);
        } else {
            this.phantomToggle.setGate(event.getSwitchProperty());
        }
    }
}
