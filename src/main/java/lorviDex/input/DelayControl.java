/*
 * A compact delay row: a "Delay" caption over a row holding an optional extra control and a
 * ValueEditor. The editor hands its change events back here, so a DelayPanel opens instead of the
 * editor's own text prompt. The layout is rebuilt from the children's current state. The panel is
 * bound to the assigned channel's time value at the moment it opens.
 */
package lorviDex.input;

import lorviDex.control2.BaseControl;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.LayoutNode;
import lorviDex.screen.Navigator;
import lorviDex.control3.ControlBase;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui3.DelayPanel;
import lorviDex.widget.WidgetContainer;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class DelayControl extends WidgetContainer implements IndexedTarget {
	
    public DelayData channel;
    
    private final TextLabel delayLabel;
    public final BaseControl delayValue;
    public final ValueEditor delayEditor;
    private final ControlBase titleLabel;
    
    public DelayControl(Navigator navigator) {
        super(navigator);
        this.delayLabel = new TextLabel(this.stage, "Delay", 0);
        this.delayValue = new BaseControl(this.stage);
        this.delayEditor = new ValueEditor(this.stage, "Delay");
        this.titleLabel = new ControlBase(this.stage);
        this.addChild(this.titleLabel);
        this.addChild(this.delayLabel);
        this.addChild(this.delayValue);
        this.addChild(this.delayEditor);
        // With this off, the editor's change event only reaches this control's onChange and no
        // longer also opens the numeric text prompt.
        this.delayEditor.clickOpensEditor = false;
        this.delayEditor.listener = this;
    }

    @Override
    public final LayoutNode buildLayout() {
        float spacing = Dimens.spacing;
        BoxLayout row = new RowLayout(4, spacing);
        // delayValue joins the row only while enabled, so disabling it leaves the editor alone in
        // the row on the next layout.
        if (this.delayValue.enabled) {
            row.addChild(this.delayValue);
        }

        row.addChild(this.delayEditor);
        row.build();
        NodeLayout titled = new NodeLayout(this.delayLabel, this.titleLabel, row.build());
        return titled.build();
    }

    @Override
    public final void onChange(int index) {
        // channel must be set before this runs, since the panel binds straight to channel.time.
        DelayPanel panel = new DelayPanel(this.stage);
        panel.bindValue(this.channel.time);
        panel.show();
    }
}
