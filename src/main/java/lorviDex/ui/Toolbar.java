/*
 * A horizontal strip with four square toggle indicators at the left and a title label at the
 * right, painted over a panel-colored background. layout sizes each square to the smaller of the
 * height and an eighth of the width, and centers the squares vertically. The strip itself takes no
 * touches.
 */
package lorviDex.ui;

import lorviDex.meter2.ToggleIndicator;
import lorviDex.screen.Navigator;
import lorviDex.render.PoolBatch;
import lorviDex.label.TextLabel;
import lorviDex.widget.WidgetContainer;

/** a row of four toggles with a label on the right */
public final class Toolbar extends WidgetContainer {
    public final ToggleIndicator firstButton;
    public final ToggleIndicator secondButton;
    public final ToggleIndicator thirdButton;
    public final ToggleIndicator fourthButton;
    public final TextLabel title;

    public Toolbar(Navigator stage) {
        super(stage);
        firstButton = new ToggleIndicator(stage, "", theme.toggleColors);
        // The first indicator uses the toggle theme colors and is drawn inverted.
        firstButton.inverted = true;
        secondButton = new ToggleIndicator(stage, "G");
        thirdButton = new ToggleIndicator(stage, "E");
        fourthButton = new ToggleIndicator(stage, "D");
        title = new TextLabel(stage,"");
        addChild(firstButton); addChild(secondButton); addChild(thirdButton); addChild(fourthButton); addChild(title);
    }

    @Override public void layout() {
        // The four squares take at most half the width: a 400 by 60 bar gives squares of min(60,
        // 50) = 50.
        float xl = this.left, size= Math.min(height, width *0.5f/4), yi = top + height *0.5f - size*0.5f;
        firstButton.setBounds(xl, yi, size, size);
        xl += size;
        secondButton.setBounds(xl, yi, size, size);
        xl += size;
        thirdButton.setBounds(xl, yi, size, size);
        xl += size;
        fourthButton.setBounds(xl, yi, size, size);
        // position the label on the right
        xl = this.left + width - size * 4;
        yi = top;
        // The title is four squares wide, at most half the width, so it never overlaps the
        // buttons.
        title.setBounds(xl, yi, size*4, height);
    }

    @Override public boolean touchDown(float x, float y, int pointer) {
        // Returns false, so the strip does not handle touches itself.
        return false;
    }

    @Override public void touchUp(float x, float y, int pointer) {
        //no-op
    }

    @Override public void touchDragged(float x, float y) {
        //no-op
    }

    @Override public void draw(PoolBatch batch, float parentAlpha) {
        batch.setPackedColor(theme.panelColors.first);
        batch.draw(font, left, top, width, height);
        // The background is painted first, with the children over it.
        super.draw(batch, parentAlpha);
    }
}
