/*
 * Shows a "Current:" and a "Next:" label, each followed by the title of an item in a
 * SceneContainer. The indices come from the container's current and count properties, and "N/A"
 * appears when an index is out of range. The valueDisplay field is set from outside, dataChanged
 * refreshes both titles, and release detaches from both properties. Touches are not handled.
 */
package lorviDex.monitor2;

import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.property.ChangeListener;
import lorviDex.render.PoolBatch;
import lorviDex.scene.SceneContainer;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

public final class CurrentNextMonitor extends Widget implements ChangeListener {
    /**
     * This is public and must be set before refreshValues runs, because that method dereferences
     * it with no null check.
     */
    public SceneContainer valueDisplay;
    /**
     * Its initial text "N/A:" lasts only until refreshValues replaces it.
     */
    private final TextLabel nowLabelNA = new TextLabel(this.stage, "N/A:", 1);
    private final TextLabel nextLabelNA = new TextLabel(this.stage, "N/A", 1);
    private final TextLabel currentLabel = new TextLabel(this.stage, "Current:", 1);
    private final TextLabel nextLabel = new TextLabel(this.stage, "Next:", 1);

    @Override
    public final void dataChanged(Object value, Object source) {
        this.refreshValues();
    }

    public CurrentNextMonitor(Navigator navigator) {
        super(navigator);
        // The viewport starts at the measured size of the "N/A" label.
        this.viewport.set(this.nextLabelNA.measure().x, this.nextLabelNA.measure().y);
    }

    @Override
    public final void release() {
        if (this.valueDisplay != null) {
            this.valueDisplay.getCurrent().removeListener(this);
            this.valueDisplay.getCount().removeListener(this);
        }
    }

    @Override
    public final boolean touchDown(float touchX, float touchY, int pointer) {
        // Returning false leaves the touch unconsumed.
        return false;
    }

    @Override
    public final void touchDragged(float touchX, float touchY) {
    }

    @Override
    public final void touchUp(float touchX, float touchY, int pointer) {
    }

    @Override
    public final void layout() {
        BoxLayout row;
        (row = new RowLayout(0, Dimens.gap)).addChild(this.currentLabel);
        this.nowLabelNA.setWidth(-1.0F);
        row.addChild(this.nowLabelNA);
        row.build();
        // Each row takes half the width, and the second row starts at left plus half the width.
        row.setWidth(this.width * 0.5F);
        row.setBounds(this.left, this.top, this.width * 0.5F, this.height);
        (row = new RowLayout(0, Dimens.gap)).addChild(this.nextLabel);
        this.nextLabelNA.setWidth(-1.0F);
        row.addChild(this.nextLabelNA);
        row.build();
        row.setWidth(this.width * 0.5F);
        row.setBounds(this.left + this.width * 0.5F, this.top, this.width * 0.5F, this.height);
    }

    @Override
    public final void draw(PoolBatch batch, float alpha) {
        this.currentLabel.draw(batch, alpha);
        this.nextLabel.draw(batch, alpha);
        this.nextLabelNA.draw(batch, alpha);
        this.nowLabelNA.draw(batch, alpha);
    }

    public final void refreshValues() {
        int index;
        // An index counts only when 0 <= index < size. With size 3, both index 3 and index -1 show
        // "N/A".
        if ((index = this.valueDisplay.getCurrent().getValue()) >= 0 && index < this.valueDisplay.size()) {
            this.nowLabelNA.setText(this.valueDisplay.getItem(index).getTitle().getValue());
        } else {
            this.nowLabelNA.setText("N/A");
        }

        // The "next" index comes from getCount, not from the current index plus one.
        if ((index = this.valueDisplay.getCount().getValue()) >= 0 && index < this.valueDisplay.size()) {
            this.nextLabelNA.setText(this.valueDisplay.getItem(index).getTitle().getValue());
        } else {
            this.nextLabelNA.setText("N/A");
        }
    }
}
