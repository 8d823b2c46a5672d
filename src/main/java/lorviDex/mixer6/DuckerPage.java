/*
 * Lays out a "Ducker setup" page with a Mode selector and a Trigger input selector at the top and
 * five arc knobs in two rows beneath them. The first row holds knobs 3, 4 and 5. The second row
 * holds knob 2, a preview of knob 1, then knob 1 itself. The page only creates and places these
 * controls; it binds no values to them.
 */
package lorviDex.mixer6;

import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.chooser.ModelPreview;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;

public final class DuckerPage
        extends BasePanel {
    private final ListSelector triggerInput;
    private final ListSelector modeSelector;
    private final ArcKnob duckerKnob1;
    private final ArcKnob duckerKnob2;
    private final ArcKnob duckerKnob3;
    private final ArcKnob duckerKnob4;
    private final ArcKnob duckerKnob5;

    public DuckerPage(Navigator navigator) {
        super(navigator);
        this.triggerInput = new ListSelector(stage, "Trigger input");
        this.modeSelector = new ListSelector(stage, "Mode");
        this.duckerKnob1 = new ArcKnob(stage);
        this.duckerKnob2 = new ArcKnob(stage);
        this.duckerKnob3 = new ArcKnob(stage);
        this.duckerKnob4 = new ArcKnob(stage);
        this.duckerKnob5 = new ArcKnob(stage);

        // The constructor sets the title and adds children, but on-screen placement comes only
        // from layoutContent.
        this.setTitle2("Ducker setup");
        this.addChild(triggerInput);
        this.addChild(duckerKnob1);
        this.addChild(duckerKnob2);
        this.addChild(duckerKnob3);
        this.addChild(duckerKnob4);
        this.addChild(duckerKnob5);
        this.addChild(modeSelector);
    }

    @Override
    public final void layoutContent(
                                  float availWidth,
                                  float availHeight, float f, float g) {
        BoxLayout root =
                new ColumnLayout(
                        0,
                        Dimens.gap);

        BoxLayout row2 =
                new RowLayout(0,
                        Dimens.gap);
        row2.addChild(duckerKnob3);
        row2.addChild(duckerKnob4);
        row2.addChild(duckerKnob5);
        root.addChild(row2.build());

        BoxLayout row = new RowLayout(0, Dimens.gap);
        row.addChild(duckerKnob2);
        // A new preview tied to duckerKnob1 is created on each layout pass and placed only in this
        // row.
        row.addChild(new ModelPreview(stage, duckerKnob1));
        row.addChild(duckerKnob1);
        root.addChild(row.build());

        BoxBuilder card = new BoxBuilder(Dimens.gap);

        // Mode is placed above Trigger input, even though the constructor adds them in the
        // opposite order.
        BoxLayout confColumn =
                new ColumnLayout(0, Dimens.gap);
        confColumn.addChild(this.modeSelector);
        confColumn.addChild(this.triggerInput);
        card.setTop(confColumn.build());

        card.content = root.build();
        card.build().setBounds(availWidth, availHeight, f, g);
    }
}
