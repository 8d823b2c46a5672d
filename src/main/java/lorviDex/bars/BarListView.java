/*
 * Shows one vertical bar for each send of a channel's mix. Each bar fills from the bottom
 * according to its send level and can take its colours from a colour target. `update` builds a
 * fresh set of bars from the current channel, releases the previous set and lays the bars out
 * again. `layout` stacks the bars beneath the header. `draw` paints the header first and then
 * every bar. The bars listen to properties, so `release` must run to detach them.
 */
package lorviDex.bars;

import lorviDex.channel2.Channel;
import lorviDex.color.ColorUtils;
import lorviDex.quality.Quality;
import lorviDex.control2.IndexRouter;
import lorviDex.control2.ValueSink;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.color.Color;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Slot;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widgets.Hitbox;

public final class BarListView extends StripView {
    /**
     * Starts as an empty array, so `release`, `draw` and `layout` have nothing to iterate before
     * the first `update`.
     */
    private Bar[] bars = new Bar[0];

    public BarListView(Navigator navigator, Quality config) {
        super(navigator, config);
    }

    @Override
    public final void update(Channel channel, ProcessContext<?> context) {
        if (!isAvailable(channel)) {
            return;
        }
        // A channel with no mixes disables the view. The existing bars stay in the array, but
        // `draw` returns early while the view is disabled.
        if (!channel.hasMixes()) {
            setEnabled(false);
            return;
        }

        var buffers = context.frame.slots;
        var mixes = channel.mix.getSends(context);
        var list = new Bar[mixes.length];
        // Bars are created one per send, in send order. A negative send index means the send has
        // no colour target, so that bar keeps its theme colours.
        for (int i = 0; i < mixes.length; i++) {
            var send = mixes[i].value;
            var bar = new Bar(stage);
            bar.bindLevel(send.level);
            if (send.index >= 0) {
                bar.bindIndex(context.targets[send.index].getColor(), buffers);
            }
            list[i] = bar;
        }
        // The old bars are released only after the new list is complete. Releasing removes their
        // listeners, so stale bars stop reacting to property changes.
        for (var old : bars) {
            old.release();
        }
        bars = list;
        setEnabled(true);
        // The new bars have no bounds yet and need a layout pass. That pass is skipped while the
        // view has no width.
        if (width > 0) {
            layout();
        }
    }

    @Override
    public final void release() {
        super.release();
        for (var bar : bars) {
            bar.release();
        }
    }

    @Override
    public final void draw(PoolBatch batch, float tpf) {
        if (!enabled) {
            return;
        }
        header.draw(batch, tpf);
        for (int i = 0; i < bars.length; i++) {
            bars[i].draw(batch, tpf);
        }
    }

    @Override
    public final void layout() {
        var stack = new StackLayout(1);
        stack.gap = Dimens.hairline;
        // Every bar gets the same weight of 1.0, so the bars share the stack height equally, with
        // a hairline gap between them.
        for (var bar : bars) {
            stack.addWeighted(bar, 1.0f);
        }
        stack.build();
        stack.setHeight(-1.0f);
        new NodeLayout(null, header, stack)
                .build()
                .setBounds(left,
                        top,
                        width,
                        height);
    }

    /**
     * A level bar drawn in three layers: a full panel-coloured background, an outer fill in
     * `bottomColor`, and a fill inset by a hairline in `topColor`. Level changes arrive through
     * `ChangeListener`, and colour slots arrive from an `IndexRouter` through `ValueSink`.
     */
    static final class Bar extends Widget implements ChangeListener, ValueSink {
        private final Hitbox hitbox = new Hitbox();
        private float topColor = Bar.theme.highlightColors.first.floatValue();
        /**
         * Keeps its default value until `accept` receives a colour slot.
         */
        private float bottomColor;
        private ParameterRange scale;
        private Property<Float> levelProperty;
        private Property<Integer> indexProperty;
        private IndexRouter router;
        private float fillHeight;

        public Bar(Navigator navigator) {
            super(navigator);
        }

        public final void bindIndex(Property<Integer> property, Slot<Color>[] slots) {
            // A target without a colour (the Qu family's channels have none) leaves the bar in
            // its theme colours, as the mixer strips keep theirs (mixerpanel.ControlPanel).
            if (property == null) {
                return;
            }
            // The router listens for index changes. Calling `select` with the current index pushes
            // the matching slot into `accept` straight away, so the colours are correct before the
            // first change.
            router = new IndexRouter(property, this, slots);
            indexProperty = property;
            indexProperty.addListener(router);
            router.select(indexProperty.getValue());
        }

        @Override
        public final void accept(Slot<Color> slot) {
            // The slot's value colours the inset top layer, and its key colours the outer fill
            // behind it.
            topColor = ColorUtils.fromColor(slot.value);
            bottomColor = ColorUtils.fromColor(slot.key);
        }

        public final void bindLevel(Property<Float> property) {
            // Without a level property the bar is disabled and draws nothing; `scale` and
            // `levelProperty` stay null.
            if (property == null) {
                setEnabled(false);
                return;
            }
            levelProperty = property;
            scale = property.getConverter();
            property.addListener(this);
            // The fill depends on the current height, so it is computed only once the bar has a
            // width. Otherwise `layout` computes it later from `levelProperty`.
            if (width > 0) {
                updateFill(property.getValue());
            }
        }

        @Override
        public final void release() {
            // Both listeners are removed and their references cleared, so a second call does
            // nothing. The router object itself is kept.
            if (indexProperty != null) {
                indexProperty.removeListener(router);
                indexProperty = null;
            }
            if (levelProperty != null) {
                levelProperty.removeListener(this);
                levelProperty = null;
            }
        }

        @Override
        public final boolean touchDown(float screenX, float screenY, int pointer) {
            // Touches are reported as not handled; the bar is display-only.
            return false;
        }

        @Override
        public final void touchDragged(float dx, float dy) {

        }

        @Override
        public final void touchUp(float screenX, float screenY, int pointer) {

        }

        @Override
        public final void dataChanged(Object data, Object source) {
            // The level property delivers Float values, which `updateFill` maps to a height.
            updateFill((Float) data);
        }

        @Override
        public final void layout() {
            float g = Dimens.hairline;
            // The hitbox is inset by one hairline from the left and top and is narrower by two
            // hairlines. `draw` uses it for the inner fill; its height is not set here.
            hitbox.x = left + g;
            hitbox.y = top + g;
            hitbox.width = width - g * 2;
            if (levelProperty != null) {
                updateFill(levelProperty.getValue());
            }
        }

        @Override
        public final void draw(PoolBatch batch, float tpf) {
            if (!enabled) {
                return;
            }
            // The background covers the whole bar. The outer fill is anchored to the bottom edge.
            // The inner fill uses the same height, shifted down by one hairline and narrowed by
            // the inset.
            batch.setPackedColor(theme.panelColors.first);
            batch.draw(font, left, top, width, height);
            batch.setPackedColor(bottomColor);
            batch.draw(font, left, top + height - fillHeight, width, fillHeight);
            batch.setPackedColor(topColor);
            batch.draw(font, hitbox.x, hitbox.y + height - fillHeight, hitbox.width, fillHeight);
        }

        private void updateFill(Float value) {
            // The normalized level scales the current height. For example, a height of 100 and a
            // normalized value of 0.25 give a `fillHeight` of 25, drawn from `top + 75` to the
            // bottom. This must be recomputed whenever the height changes.
            fillHeight = height * scale.toNormalized(value);
        }
    }
}
