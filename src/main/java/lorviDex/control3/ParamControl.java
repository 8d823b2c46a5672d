/*
 * Lays out a labeled setting cell: a background over the full bounds, a title in the top 30
 * percent of the padded height, and the subclass's value widget in the next 40 percent. A centered
 * "?" button opens a help dialog showing helpText. Subclasses must call setContent before layout,
 * because layout sizes content without a null check. checkPro gates writes for pro-only controls.
 * Cells sort by title text.
 */
package lorviDex.control3;

import lorviDex.control2.Button;
import lorviDex.chooser.Spacer;
import lorviDex.ui3.MessageDialog;
import lorviDex.events.ChangeDispatcher;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * Setting control stacking a title label, a value control and a help button
 * on a background.
 */
public class ParamControl<T extends Widget> extends WidgetContainer implements Callback, Comparable {
    /**
     * Help button; its clicks arrive in onClick.
     */
    private final Button knob = new Button(stage, "?", 0);
    private final TextLabel label = new TextLabel(stage, "");
    private final Spacer background = new Spacer(stage);
    protected T content;
    public String helpText;
    public boolean proOnly;

    @Override
    public int compareTo(Object o) {
        ParamControl other = (ParamControl)o;
        String name1 = label.getText();
        String name2 = other.label.getText();
        return name1.compareTo(name2);
    }

    public ParamControl(Navigator navigator) {
        super(navigator);
        knob.clickListener = this;
        addChild(background);
        addChild(label);
        addChild(knob);
        viewport.x = Dimens.cellWidth * 1.2f;
        viewport.y = Dimens.cellHeight * 2.8f;
    }

    protected final void setContent(T content) {
        this.content = content;
        addChild(content);
    }

    public ParamControl<T> setText(String text) {
        label.setText(text);
        return this;
    }

    @Override
    public void onClick(int index) {
        MessageDialog dialog = new MessageDialog(stage);
        dialog.setTitle2("Help: " + label.getText());
        dialog.setMessage(helpText);
        dialog.addConfirmButton("Ok", null);
        dialog.show();
    }

    protected final boolean checkPro() {
        if (!proOnly) return true;
        ChangeDispatcher.dispatch("Only available in pro version", 0);
        return false;
    }

    @Override
    public final void layout() {
        float gap = Dimens.spacing;
        float baseX = left + gap;
        float baseY = top;
        // For a height of 100 and spacing 5: baseHeight is 90, the title is 27 tall at top, the
        // content is 36 tall at top + 27, and the button starts at top + 68, is 22.5 tall, and
        // spans the middle 40 percent of the width.
        float baseHeight = height - gap * 2.0f;
        float titleHeight = baseHeight * 0.3f;
        float contentHeight = baseHeight * 0.4f;
        float width = this.width - gap * 2.0f;
        label.setBounds(baseX, baseY, width, titleHeight);
        baseY += titleHeight;
        content.setBounds(baseX, baseY, width, contentHeight);
        baseY += contentHeight + Dimens.spacing;
        knob.setBounds(left + this.width * 0.5f - this.width * 0.2f, baseY,
                this.width * 0.4f, baseHeight * 0.25f);
        background.setBounds(left, top, this.width, this.height);
    }
}
