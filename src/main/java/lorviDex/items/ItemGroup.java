/*
 * Shows a fixed number of item cells in a vertical scroller and keeps the list from flinging while
 * a cell's knob is active. The constructor creates the cells once and puts each one both in the
 * scroller and in an array. layout gives the chained cells and the scroller the same full bounds.
 * Each touch handler checks every cell's isAnimating and sets the scroller's locked flag, which
 * touch up always clears. Each ItemCell pairs a primary knob, switched by an index property that
 * picks an element, with a volume knob, mute and solo controls, and a setup button that opens a
 * delay panel on the volume.
 */
package lorviDex.items;

import lorviDex.clickable.ClickableWrapper;
import lorviDex.knob.SliderControl;
import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ui3.DelayPanel;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.Chain;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.settings2.ParamItem;
import lorviDex.screen.Navigator;
import lorviDex.node.Child;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.shape.ShapeFrame;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

public abstract class ItemGroup extends WidgetContainer {

    /**
     * Length is fixed at construction, and each cell is also a child of the scroller, so both hold
     * the same objects.
     */
    protected final ItemCell[] itemCells;
    private final ScrollerBase layout = new VerticalScroller(stage);

    public ItemGroup(Navigator navigator, int nCells) {
        super(navigator);
        itemCells = new ItemCell[nCells];
        for (int i = 0; i < nCells; i++) {
            ItemCell cell = new ItemCell(navigator);
            layout.addChild(cell);
            itemCells[i] = cell;
        }
        addChild(layout);
    }

    @Override
    public final void layout() {
        // The cells are chained in array order and the built chain takes the group's whole area;
        // the scroller then gets the same rectangle.
        Chain chain = new Chain();
        for (ItemCell c : itemCells) chain.add(c);
        chain.build().setBounds(left, top, width, height);
        layout.setBounds(left, top, width, height);
    }

    @Override
    public final boolean onTouchDown(int screenX, int screenY, int pointer, int button) {
        // super runs first, so children get the press even when the scroller is then locked and
        // true is returned.
        boolean event = super.onTouchDown(screenX, screenY, pointer, button);
        // lock flinging if an animation is in progress
        for (ItemCell c : itemCells)
            if (c.isAnimating()) {
                layout.locked = true;
                // Returning true marks the press as handled whatever super returned.
                return true;
            }
        layout.locked = false;
        return event;
    }

    @Override
    public final boolean onTouchUp(int screenX, int screenY, int pointer, int button) {
        // Every cell hears about the release directly, then the lock is cleared before the
        // container handles the event.
        for (ItemCell c : itemCells) c.onTouchUp(screenX, screenY, pointer, button);
        layout.locked = false;
        return super.onTouchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean onTouchDragged(int screenX, int screenY, int pointer) {
        // lock flinging if an animation is in progress
        for (ItemCell c : itemCells)
            if (c.isAnimating()) {
                layout.locked = true;
                // Both branches pass the drag on; they differ only in whether the scroller is
                // locked.
                return super.onTouchDragged(screenX, screenY, pointer);
            }
        layout.locked = false;
        return super.onTouchDragged(screenX, screenY, pointer);
    }

    public static final class ItemCell
            extends WidgetContainer
            implements ChangeListener, Callback {

        /**
         * Changes to this property arrive in dataChanged; release removes this cell as its
         * listener and clears the field.
         */
        public Property<Integer> index;
        /**
         * Indexed by the index value: showElement reads elements[key] directly, so every key must
         * lie within the array.
         */
        public ParamItem[] elements;
        private final ArcKnob primaryKnob = new ArcKnob(stage);
        private final ArcKnob secondaryKnob = new ArcKnob(stage);
        private final BaseControl muteControl = new BaseControl(stage);
        private final BaseControl soloControl = new BaseControl(stage, "\u00d8");
        private final ClickableWrapper<SliderControl> setupButton;
        private final ShapeFrame divider = new ShapeFrame(stage);
        private final TextLabel title;
        /**
         * Set by bindSources and handed to the delay panel on each setup click, so bindSources
         * must run before a click.
         */
        private Property<Float> dataSource;

        @Override
        public final void dataChanged(Object data, Object source) {
            // The new value picks the shown element.
            showElement((Integer) data);
        }

        ItemCell(Navigator navigator) {
            super(navigator);
            title = new TextLabel(navigator, "");
            setupButton = new ClickableWrapper<SliderControl>(
                    stage,
                    new SliderControl(stage, 16, "Setup"),
                    0
            );
            // The wrapper reports clicks to this cell's onClick.
            setupButton.listener = this;

            addChild(divider);
            addChild(primaryKnob);
            addChild(secondaryKnob);
            addChild(muteControl);
            addChild(soloControl);
            addChild(title);
            addChild(setupButton);
        }

        public final void setTitle(String name) {
            title.setText(name);
        }

        public final void bindSources(Property<Float> vol, Property<Boolean> mute, Property<Boolean> solo) {
            dataSource = vol;
            secondaryKnob.bindParameter(vol);
            muteControl.bind(mute);
            soloControl.bind(solo);
        }

        @Override
        public final void release() {
            super.release();
            if (index != null) {
                index.removeListener(this);
                index = null;
            }
        }

        @Override
        public final Child buildLayout() {
            // The top row holds the two knobs, and the second row holds solo, mute and setup at
            // half the standard row height each; NodeLayout then combines title, divider and this
            // column.
            final float spacing = Dimens.spacing;
            RowLayout row1 = new RowLayout(0, spacing);
            row1.addChild(primaryKnob);
            row1.addChild(secondaryKnob);
            ColumnLayout col1 = new ColumnLayout(0, spacing);
            col1.addChild(row1.build());
            RowLayout row2 = new RowLayout(0, spacing);
            soloControl.setHeight(Dimens.rowHeight * .5f);
            row2.addChild(soloControl);
            muteControl.setHeight(Dimens.rowHeight * .5f);
            row2.addChild(muteControl);
            setupButton.setHeight(Dimens.rowHeight * .5f);
            row2.addChild(setupButton);
            col1.addChild(row2.build());
            return new NodeLayout(title, divider, col1.build()).build();
        }

        public final void showElement(final Integer key) {
            // The old binding is dropped first, so an element without a channel leaves the knob
            // unbound as well as disabled.
            primaryKnob.release();
            final ParamItem item = elements[key];
            if (item.binding == null) {
                primaryKnob.setEnabled(false);
                return;
            }
            final Channel c = item.binding;
            bindChannel(c);
        }

        public final void bindChannel(Channel c) {
            // The primary knob drives the channel's mix fader and shows the channel name above it.
            primaryKnob.bindParameter(c.mix.fader);
            primaryKnob.bindTopLabel(c.getName());
        }

        public final boolean isAnimating() {
            // True while either knob is active; the group uses this to lock scrolling.
            return primaryKnob.isActive() || secondaryKnob.isActive();
        }

        @Override
        public final void onClick(int paramId) {
            // Each click builds a new delay panel bound to the volume property.
            DelayPanel dp = new DelayPanel(stage);
            dp.bindValue(dataSource);
            dp.show();
        }
    }
}
