/*
 * Draws a draggable modal panel with a title strip, a close button and optional action buttons,
 * and leaves the content area to subclasses. The sequence is fixed: show() builds the action items
 * from addActions(), then layout() asks the subclass for content size through
 * measureWidth()/measureHeight(). It then positions the frame, which is centred or anchored and
 * shifted by the drag offset, places the header widgets, and hands the rest to layoutContent().
 * The touch handlers share the panel bounds and the header/content boundary that layout()
 * computes. They decide from these whether a touch closes the panel, drags it, or dismisses it
 * from outside.
 */
package lorviDex.ui3;

import com.badlogic.gdx.Input;
import lorviDex.activity.ActivityItem;
import lorviDex.menu.ActivityRequest;
import lorviDex.activity.Config;
import lorviDex.chooser.Spacer;
import lorviDex.assets.FontManager;
import lorviDex.geom.PointF;
import lorviDex.geom.Rect;
import lorviDex.label.TextLabel;
import lorviDex.node.Child;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.shape.ShapeBuilder;
import lorviDex.ui.Dimens;
import lorviDex.ui.DismissListener;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public abstract class BasePanel extends WidgetContainer implements Config {
    /**
     * Called only when the panel is dismissed by a tap outside it, and before close() runs.
     */
    public DismissListener externalListener;
    final TextLabel titleLabel;
    /**
     * Called on every close(), whatever triggered it.
     */
    protected DismissListener dismissCallback;

    /**
     * Frame rectangle recomputed by every layout(); hit tests and drag limits read it.
     */
    protected final Rect panelBounds;

    private ActivityItem[] actionItems;
    private final Spacer background;
    private float contentX;
    private float contentWidth;
    /**
     * Y of the line between the header strip and the content. The draw pass puts the separator
     * here, and touchDown treats touches above it as header drags.
     */
    private float contentBottom;
    private boolean dragging;
    private boolean headerTouched;
    private final PointF dragStart;
    /**
     * Accumulated drag displacement from the centred or anchored position, kept within the limits
     * that touchDragged applies.
     */
    private final PointF dragOffset;
    private PointF anchor;
    private boolean outsideTouched;
    private final CloseButton closeButton;
    /**
     * Holds a packed colour from the theme, used for the header separator line.
     */
    private final float padding;
    /**
     * Holds a packed colour from the theme, used for the backdrop drawn over the whole widget.
     */
    private final float borderWidth;

    /**
     * When false, Escape and outside taps no longer close the panel.
     */
    public boolean dismissable = true;

    public BasePanel(Navigator navigator) {
        super(navigator);
        outsideTouched = false;
        panelBounds = new Rect();
        dragStart = new PointF(0, 0);
        dragOffset = new PointF(0, 0);
        titleLabel = new TextLabel(stage, "", 1, 0);
        background = new Spacer(stage);
        closeButton = new CloseButton(stage);

        // The background goes in first so that the title, the close button and later children are
        // added after it.
        addChild(background);
        addChild(titleLabel);
        addChild(closeButton);
        padding = theme.borderColors.first;
        borderWidth = theme.panelColors.first;
    }

    public final BasePanel setDismissCallback(DismissListener callback) {
        dismissCallback = callback;
        return this;
    }

    public void notifyDismissed() {
        if (externalListener != null) {
            externalListener.dismissed();
        }
    }

    /**
     * Shows the panel centred on a screen point, such as where the touch that opened it went down,
     * rather than in the middle.
     */
    public final void setAnchor(float x, float y) {
        anchor = new PointF(x, y);
    }

    public final BasePanel setTitle2(String title) {
        titleLabel.setText(title);
        return this;
    }

    /**
     * layout() iterates actionItems, which is only assigned here, so this must run before the first
     * layout. It also shows the panel.
     */
    public void show() {
        // Subclasses add entries to this request in addActions(); each child becomes one header
        // button.
        ActivityRequest item = new ActivityRequest();
        addActions(item);
        actionItems = new ActivityItem[item.children.size()];

        for (int i = 0; i < item.children.size(); i++) {
            ActivityRequest request = item.children.get(i);
            ActivityItem activityItem = new ActivityItem(stage, request);
            // Clicks on each button come back to this panel's onActionClicked().
            activityItem.listener = this;
            addChild(activityItem);
            actionItems[i] = activityItem;
        }

        stage.host.show(this);
    }

    public void close() {
        // The panel is hidden before the callback runs, so the callback sees it already closed.
        stage.host.hide(this, true);

        if (dismissCallback != null) {
            dismissCallback.dismissed();
        }
    }

    protected void addActions(ActivityRequest request) {
    }

    @Override
    public void onActionClicked(int index) {
    }

    @Override
    public final void layout() {
        // Example with gap 10 and headerHeight 50: edge is 20, the header strip is 80, reservedTop
        // is 130 and reservedSide is 40. The subclass is then offered width-40 by height-130.
        float edge = Dimens.gap * 2;
        float reservedTop = Dimens.headerHeight * 1.6F + Dimens.gap * 5;
        float reservedSide = edge * 2;
        float contentW = measureWidth(width - reservedSide, height - reservedTop);
        float contentH = measureHeight(height - reservedTop);
        panelBounds.width = reservedSide + contentW;
        panelBounds.height = reservedTop + contentH;
        // Y grows downward here: the title sits at panelBounds.y and the content starts below it.
        panelBounds.x = left + width * 0.5F - panelBounds.width * 0.5F + dragOffset.x;
        panelBounds.y = top + height * 0.5F - panelBounds.height * 0.5F + dragOffset.y;
        if (anchor != null) {
            // Centred on the anchor instead, as far as the panel stays inside this widget.
            panelBounds.x = Math.max(left, Math.min(left + width - panelBounds.width,
                    anchor.x - panelBounds.width * 0.5F + dragOffset.x));
            panelBounds.y = Math.max(top, Math.min(top + height - panelBounds.height,
                    anchor.y - panelBounds.height * 0.5F + dragOffset.y));
        }
        titleLabel.setFont(FontManager.sizeL);
        titleLabel.setBounds(panelBounds.x + edge, panelBounds.y, panelBounds.width, Dimens.headerHeight * 1.6F);
        background.setBounds(panelBounds.x, panelBounds.y, panelBounds.width, panelBounds.height);
        // The separator sits one gap below the header strip, and the content starts a further edge
        // below it.
        contentBottom = panelBounds.y + Dimens.headerHeight * 1.6F + Dimens.gap;
        contentX = panelBounds.x + edge;
        contentWidth = contentW;
        float contentY = contentBottom + edge;
        float contentH2 = contentH - Dimens.gap;
        float closeSize = Dimens.headerHeight * 1.6F * 0.4F;
        // Centres the close button vertically in the header strip plus half a gap. With a strip of
        // 80 and gap 10, the button is 32 and pad is 40 + 5 - 16 = 29.
        float pad = Dimens.headerHeight * 1.6F * 0.5F + Dimens.gap * 0.5F - closeSize * 0.5F;
        float closeX = panelBounds.x + panelBounds.width - closeSize - pad;
        float closeY = panelBounds.y + pad;
        closeButton.setBounds(closeX, closeY, closeSize, closeSize);
        float childW = closeSize * 2;
        // Action buttons, each twice the close-button size, are laid out leftward from one
        // button-width left of the close button. The last action is therefore the rightmost.
        float cursorX = closeX - closeSize - childW;
        float childY = panelBounds.y + Dimens.gap * 0.5F;

        for (int i = actionItems.length - 1; i >= 0; i--) {
            actionItems[i].setBounds(cursorX, childY, childW, Dimens.headerHeight * 1.6F);
            cursorX -= childW;
        }

        layoutContent(contentX, contentY, contentWidth, contentH2);
    }

    protected abstract void layoutContent(float x, float y, float w, float h);

    @Override
    public void draw(PoolBatch batch, float parentAlpha) {
        // Everything up to popPool is drawn in its own pool. The pool is given order -10 after the
        // pending sprites are flushed.
        batch.pushPool();
        batch.spriteBatch.flush();
        batch.currentEntry.order = -10;
        batch.setPackedColor(borderWidth);
        batch.draw(font, left, top, width, height);
        super.draw(batch, parentAlpha);
        batch.setPackedColor(padding);
        // Separator line across the content width, drawn after the children.
        batch.draw(font, contentX, contentBottom, contentWidth, Dimens.lineWidth);
        batch.popPool();
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Each of the three integer-coordinate handlers records the event through the container's
        // tracking hook before the normal dispatch.
        super.trackTouchDown(x, y, pointer, button);
        return super.touchDown(x, y, pointer, button);
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        super.trackTouchDragged(x, y, pointer);
        return super.touchDragged(x, y, pointer);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        super.trackTouchUp(x, y, pointer, button);
        return super.touchUp(x, y, pointer, button);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // 111: escape key
        if (keyCode == Input.Keys.ESCAPE && dismissable) {
            close();
            return true;
        }

        return super.keyDown(keyCode);
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        // The close button is checked first, so a touch on it never starts a header drag. It only
        // arms a close, which touchUp confirms.
        if (closeButton.contains(x, y)) {
            headerTouched = true;
            dragging = false;
            dragStart.x = x;
            dragStart.y = y;
            return true;
        }

        // Anywhere else in the header strip, within the panel's horizontal extent, starts a drag.
        if (y < contentBottom && y >= panelBounds.y && x >= panelBounds.x && x <= panelBounds.x + panelBounds.width) {
            dragging = true;
            dragStart.x = x;
            dragStart.y = y;
            return true;
        }

        dragging = false;
        if (!dismissable) {
            return false;
        }

        // The touch is consumed even inside the content. Only a touch that starts outside the
        // frame arms the outside dismissal.
        outsideTouched = !hitTest(x, y);
        return true;
    }

    @Override
    public final void touchDragged(float x, float y) {
        if (!dragging) return;
        // The offset is limited to half the slack between widget and panel, so a centred panel can
        // reach the widget edge but not pass it. With width 1000 and a panel 600 wide, the x
        // offset stays within ±200.
        float limitX = width * 0.5F - panelBounds.width * 0.5F;
        float limitY = height * 0.5F - panelBounds.height * 0.5F;
        float deltaX = dragOffset.x + x - dragStart.x;
        float deltaY = dragOffset.y + y - dragStart.y;
        dragOffset.x = Math.min(limitX, Math.max(-limitX, deltaX));
        dragOffset.y = Math.min(limitY, Math.max(-limitY, deltaY));
        // The start point moves on every event, so each step adds only the motion since the
        // previous event.
        dragStart.x = x;
        dragStart.y = y;
        // A full re-layout moves the title, buttons and content along with the frame.
        layout();
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
        if (headerTouched) {
            headerTouched = false;
            // Releasing off the button after pressing it cancels the close.
            if (closeButton.contains(x, y)) {
                close();
            }
            return;
        }

        // A dismissal needs both the press and the release outside the frame. A drag that ends
        // outside after starting inside does not dismiss.
        if (outsideTouched && !hitTest(x, y)) {
            notifyDismissed();
            close();
        }
    }

    private boolean hitTest(float x, float y) {
        return panelBounds.contains(x, y);
    }

    /**
     * By default the content takes 60% of the space offered, in each direction.
     */
    protected float measureWidth(float bw, float bh) {
        return bw * 0.6F;
    }

    /**
     * The parameter receives the available height, despite its name.
     */
    protected float measureHeight(float bw) {
        return bw * 0.6F;
    }

    public final Child getFocusTarget() {
        return null;
    }

    /**
     * Draws an X icon. All of its own touch handlers do nothing, because BasePanel tests its
     * bounds directly to handle presses.
     */
    static final class CloseButton extends Widget {
        private com.badlogic.gdx.graphics.g2d.PolygonRegion iconImage;
        private float opacity;
        private final Rect bounds;

        public CloseButton(Navigator navigator) {
            super(navigator);
            bounds = new Rect(0, 0, 0, 0);
            setHighlighted(false);
        }

        @Override
        public final void layout() {
            // The icon is a square of the smaller side, with two diagonal strokes from corner to
            // corner. It is rebuilt on every layout.
            float size = Math.min(width, height);
            bounds.x = 0;
            bounds.y = 0;
            bounds.width = size;
            bounds.height = size;
            ShapeBuilder sb = new ShapeBuilder(2);
            float thickness = Dimens.lineWidth;
            sb.addLine(0, 0, size, size, thickness);
            sb.addLine(size, 0, 0, size, thickness);
            iconImage = sb.build(font);
        }

        @Override
        public final void draw(PoolBatch batch, float parentAlpha) {
            batch.setPackedColor(opacity);
            batch.draw(iconImage, left, top);
        }

        @Override
        public final void release() {
        }

        public final boolean isDecorative() {
            return true;
        }

        @Override
        public final boolean touchDown(float x, float y, int pointerId) {
            return false;
        }

        @Override
        public final void touchUp(float x, float y, int pointerId) {
        }

        @Override
        public final void touchDragged(float x, float y) {
        }

        /**
         * Picks the packed colour for the icon: accent when highlighted, the normal icon colour
         * otherwise.
         */
        public final void setHighlighted(boolean highlighted) {
            if (highlighted) {
                opacity = theme.accentColors.first;
                return;
            }
            opacity = theme.iconColors.first;
        }
    }
}
