/*
 * Draws one channel panel built from strip components and switches them to whichever parameter
 * page is bound. The constructor creates a component per strip and keeps a SliderGroup model as
 * scrollBar for fader coloring. bindPage stores the channel, adapter and item index, registers
 * with the adapter's page and runs onChanged. onChanged pushes the page into every component and
 * creates a Binding that follows the item's color index. The Binding paints entry colors through
 * layoutItem or restores defaults through resetLayout; release undoes the page registration and
 * the binding, and the ready flag gates both touch and child drawing.
 */
package lorviDex.mixerpanel;

import lorviDex.channel2.Channel;
import lorviDex.color.ColorUtils;
import lorviDex.control2.PanelContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.geom.Rect;
import lorviDex.screen.Navigator;
import lorviDex.node.Child;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamObserver;
import lorviDex.param.ParamSpec;
import lorviDex.process.ProcessContext;
import lorviDex.process.ProcessEntry;
import lorviDex.render.PoolBatch;
import lorviDex.selection.SelectionState;
import lorviDex.settings3.SettingsAccess;
import lorviDex.shape.ShapeFrame;
import lorviDex.panel.SliderGroup;
import lorviDex.scope.Toggleable;
import lorviDex.processor.LayoutCalculator;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.processor.StripList;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.Selectable;
import lorviDex.ui.InputHandler;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

public final class ControlPanel
        extends WidgetContainer
        implements ParamObserver, Selectable, Callback, IndexedTarget {

    /**
     * Components in strip order; style and layout go through this list, while their models are
     * also added as widget children.
     */
    final List<StripComponent<?>> children = new ArrayList<StripComponent<?>>();
    /**
     * Packed color of the outline drawn while pressed.
     */
    private final float frameColor = theme.accentColors.first.floatValue();
    /**
     * Rectangle of the pressed outline, kept current by updateBounds.
     */
    private final Rect bounds = new Rect();
    private final ShapeFrame shape = new ShapeFrame(stage);
    private final PanelContext keyHandler;
    /**
     * When false, layoutItem ignores entry colors and paints the frame grey.
     */
    private final boolean labelVisible;
    /**
     * When true, a color index change only stores the entry, and painting is left to
     * onStateChanged calls.
     */
    private final boolean animated;
    private final boolean locked;
    private SliderGroup scrollBar;
    private Channel currentItem;
    private ProcessContext<?> adapter;
    private BaseParam currentPage;
    private Binding activeBinding;
    private boolean pressed = false;

    /**
     * False hides child drawing and refuses touch down; bindPage and onChanged set it.
     */
    public boolean ready = true;

    /**
     * Mode index of the bound channel, -1 when unbound or released.
     */
    private int index = -1;
    private int itemIndex;

    public ControlPanel(final Navigator navigator, final StripList strips, final SettingsAccess settings,
                        final SelectionState selection, final ProcessContext<?> adapter, final PanelContext keyHandler) {
        super(navigator);
        // scrollBar is still null here, so only the frame gets its grey colors.
        resetLayout();
        this.keyHandler = keyHandler;

        viewport.y = -1;
        viewport.x = Dimens.panelSize;

        labelVisible = settings.isSofBg();
        animated = settings.isFlashingSendsOnFader();
        locked = !settings.isSoFMixMute(selection);

        final boolean highlightActive = selection.complete;

        // create all strip components
        for (Strip<?> strip : strips.strips) {
            // enabled strips are skipped while the selection is complete
            if (!strip.isEnabled() || !highlightActive) {
                final StripComponent<?> component = strip.createView(navigator, settings, adapter, keyHandler);
                // When several strips yield a SliderGroup, the last one is kept.
                if (component.model instanceof SliderGroup)
                    scrollBar = (SliderGroup) component.model;
                addChild(component.model);
                children.add(component);
            }
        }
    }

    @Override
    public final void applyChildren(InputHandler style) {
        for (StripComponent<?> q : children) q.applyStyle(style);
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final void setPressed(boolean v) {
        pressed = v;
    }

    public final void bindPage(Channel channel, ProcessContext<?> adapter, int itemIndex) {
        this.adapter = adapter;
        this.currentItem = channel;
        this.itemIndex = itemIndex;

        // A null channel clears colors and hides the panel but leaves index unchanged.
        if (channel == null) {
            resetLayout();
            ready = false;
            return;
        }

        index = channel.mode.index;

        // Registers this panel with the page; release calls onRemove to undo it.
        currentPage = adapter.getParam(channel, itemIndex);
        currentPage.onAdd(this);
        // set binding
        onChanged(currentPage);
    }

    @Override
    public final void onChanged(final BaseParam page) {
        // Container state is cleared before rebinding, and the old Binding stops listening and
        // leaves the flashing set.
        super.release();
        if (activeBinding != null) {
            activeBinding.unbind();
            stage.flashing.remove(activeBinding);
        }

        // An empty page hides the panel and skips the component updates.
        if (page.isEmpty()) {
            ready = false;
            return;
        }

        // update all strip components
        for (StripComponent<?> q : children)
            q.update(currentItem, page, itemIndex, adapter);

        // enable item binding
        if (itemIndex != -1) {
            // A fresh Binding is made on each change; a null spec returns before ready is set, so
            // ready keeps its earlier value.
            activeBinding = new Binding(this);
            ParamSpec item = adapter.paramSpec(itemIndex);
            if (item == null) return;
            activeBinding.bind(item);
            // Only animated panels put the binding in the stage's flashing set; the others are
            // painted straight from showItem.
            if (animated) stage.flashing.add(activeBinding);
        }
        ready = true;
    }

    /**
     * The fill takes the entry color at alpha 120 and the border takes borderColor, but only when
     * the entry has a color and labels are visible; otherwise both are grey. The fader gets the
     * entry's fader color over primary fill, or primary fill for both.
     */
    final void layoutItem(final ProcessEntry entry) {
        // apply border and items color
        if (entry.color != null && labelVisible)
            shape.setColors(
                    ColorUtils.packRgba(entry.color.red(), entry.color.green(), entry.color.blue(), 120),
                    ColorUtils.fromColor(entry.borderColor)
            );
        else shape.setColors(theme.neutralGrey, theme.neutralGrey);

        if (scrollBar != null) {
            if (entry.faderColor != null)
                scrollBar.mainSlider.setColors(ColorUtils.fromColor(entry.faderColor), theme.primaryFill);
            else scrollBar.mainSlider.setColors(theme.primaryFill, theme.primaryFill);
        }
    }

    final void resetLayout() {
        shape.setColors(theme.neutralGrey, theme.neutralGrey);
        if (scrollBar != null)
            scrollBar.mainSlider.setColors(theme.primaryFill, theme.primaryFill);
    }

    @Override
    public final void release() {
        super.release();
        if (currentPage != null)
            currentPage.onRemove(this);

        resetLayout();
        // -1 is what getIndex reports for an unbound panel.
        index = -1;

        if (activeBinding != null) {
            activeBinding.unbind();
            stage.flashing.remove(activeBinding);
            activeBinding = null;
        }
    }

    /**
     * Bounds need to be remapped before child relayout happens
     */
    public final void layoutBounds(LayoutCalculator calc, float x, float y, float width, float height) {
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;

        updateBounds();
        // Unlike layout, this method never calls computeSizes, so calc must already hold sizes for
        // these children.
        calc.layoutAll(children, x, y, width, height);
    }

    @Override
    public final void layout() {
        updateBounds();
        LayoutCalculator calc = new LayoutCalculator();
        // Sizes come from the panel height, then the components are placed in the full rectangle.
        calc.computeSizes(children, height);
        calc.layoutAll(children, left, top, width, height);
    }

    private void updateBounds() {
        // With lineWidth 2, a 100 by 50 panel gets a 102 by 48 pressed outline, while the shape
        // stays 100 by 50 with a stroke of 6.
        final float f = Dimens.lineWidth;
        bounds.x = left;
        bounds.width = width + f;
        bounds.y = top;
        bounds.height = height - f;

        shape.left = left;
        shape.top = top;
        shape.width = width;
        shape.height = height;
        shape.strokeWidth = Dimens.lineWidth * 3;
    }

    @Override
    public final boolean onTouchDown(int x, int y, int pointer, int button) {
        // A panel that isn't ready leaves the touch unhandled.
        if (!ready) return false;
        return super.onTouchDown(x, y, pointer, button);
    }

    @Override
    public final void draw(final PoolBatch batch, float parentAlpha) {
        if (!enabled) return;

        // The frame is drawn even when not ready; children are drawn only when ready, and the
        // pressed outline last so it sits on top.
        shape.draw(batch, parentAlpha);

        if (ready) {
            int size = super.children.size();
            for (int i = 0; i < size; i++)
                super.children.get(i).draw(batch, parentAlpha);
        }

        if (pressed) {
            batch.setPackedColor(frameColor);
            drawFrame(batch, bounds.x, bounds.y, bounds.width, bounds.height, Dimens.lineWidth);
        }
    }

    @Override
    public final void onChange(final int paramId) {
        // Any change id triggers a full channel refresh in the adapter.
        adapter.refreshChannels();
    }

    @Override
    public final void onClick(int paramId) {
        keyHandler.handleKey(paramId);
    }

    @Override
    public final Child buildLayout() {
        // Returns null because LayoutCalculator places the children in layout and layoutBounds.
        return null;
    }

    /**
     * Follows an item's color index property and maps each value to a ProcessEntry from the owner
     * adapter's frame.
     */
    static final class Binding implements ChangeListener, Toggleable {
        private final ControlPanel owner;
        private Property<Integer> source;
        private ProcessEntry item;

        @Override
        public final void dataChanged(Object data, Object source) {
            showItem((Integer) data);
        }

        Binding(ControlPanel parent) {
            this.owner = parent;
        }

        public final void bind(final ParamSpec item) {
            // With no color property, defaults are restored and no listener is added, so unbind
            // does nothing.
            source = item.getColor();
            if (source == null) {
                owner.resetLayout();
                return;
            }
            source.addListener(this);
            // For animated owners showItem only stores the entry, so the onStateChanged(true) that
            // follows is what paints it at once.
            showItem(source.getValue());

            // apply the current item right away
            onStateChanged(true);
        }

        public final void unbind() {
            if (source == null) return;
            // Only the listener is removed; source and item keep their values.
            source.removeListener(this);
        }

        private void showItem(final Integer key) {
            // refresh skips painting when this lookup gives no entry.
            item = owner.adapter.frame.entryAt(key);
            if (owner.animated) return;
            refresh();
        }

        private void refresh() {
            if (item == null) return;
            owner.layoutItem(item);
        }

        @Override
        public final void onStateChanged(final boolean state) {
            // False restores default colors; true repaints the stored entry.
            if (state) refresh();
            else owner.resetLayout();
        }
    }
}
