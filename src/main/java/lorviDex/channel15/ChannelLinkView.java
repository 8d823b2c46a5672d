/*
 * Shows and edits the parameters of a delay module: eight arc knobs, two value controls and two
 * labels are bound to the fields of a DelayModuleBase in bindModule. The constructor registers
 * every control, bindModule binds them and starts listening to the module's linkTap flag, and
 * unbind stops that listening. Whenever linkTap changes, dataChanged locks or unlocks the
 * right-hand time controls. The layout places the filter, time and feedback groups between two
 * model previews.
 */
package lorviDex.channel15;

import lorviDex.chooser.ModelPreview;
import lorviDex.control2.BaseControl;
import lorviDex.fxmodule2.DelayModuleBase;
import lorviDex.frame.SectionFrame;
import lorviDex.fxslot.ControlBase;
import lorviDex.modules.ModuleHost;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.moduleview.ModuleView;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.channel.ChannelSource;
import lorviDex.ui.Dimens;

public final class ChannelLinkView extends ModuleView implements ChangeListener {
    /**
     * Bindings are set in bindModule: A leftTime, B rightTime, C feedback, D highCut, E lowCut, F
     * width, G feedbackFreq, H feedbackSlope.
     */
    private final ArcKnob gainSlotA = new ArcKnob(screen);
    private final ArcKnob gainSlotB = new ArcKnob(screen);
    private final ArcKnob gainSlotC = new ArcKnob(screen);
    private final ArcKnob gainSlotD = new ArcKnob(screen);
    private final ArcKnob gainSlotE = new ArcKnob(screen);
    private final ArcKnob gainSlotF = new ArcKnob(screen);
    private final ArcKnob gainSlotG = new ArcKnob(screen);
    private final ArcKnob gainSlotH = new ArcKnob(screen);

    private final BaseControl linkLabel = new BaseControl(screen, "Link");
    private final BaseControl scatterLabel = new BaseControl(screen, "Scatter");

    /**
     * This one shows leftTime and sourceSelectorTwo shows rightTime, so each time value appears
     * both on a knob and on one of these controls.
     */
    private final ControlBase sourceSelector = new ControlBase(screen);
    private final ControlBase sourceSelectorTwo = new ControlBase(screen);
    /**
     * The four frames are only used as the second element of PairLayouts in layout, one per
     * control group.
     */
    private final SectionFrame linkToggleA = new SectionFrame(screen);
    private final SectionFrame linkToggleB = new SectionFrame(screen);
    private final SectionFrame linkToggleC;
    private final SectionFrame linkToggleD;
    /**
     * This is the module's linkTap property, kept so that unbind can remove this listener. It
     * stays null until bindModule runs.
     */
    private Property<Boolean> enabledState;

    @Override
    public final void dataChanged(Object value, Object source) {
        this.setControlsLocked((Boolean) value);
    }

    public ChannelLinkView(Navigator navigator) {
        super(navigator);
        this.linkToggleC = new SectionFrame(this.screen);
        this.linkToggleD = new SectionFrame(this.screen);
        this.register(this.linkToggleB);
        this.register(this.linkToggleA);
        this.register(this.linkToggleC);
        this.register(this.linkToggleD);
        this.register(this.gainSlotA);
        this.register(this.gainSlotB);
        this.register(this.sourceSelector);
        this.register(this.sourceSelectorTwo);
        this.register(this.gainSlotC);
        this.register(this.gainSlotD);
        this.register(this.gainSlotE);
        this.register(this.gainSlotF);
        this.register(this.gainSlotG);
        this.register(this.gainSlotH);
        this.register(this.linkLabel);
        this.register(this.scatterLabel);
    }

    @Override
    public final void bindModule(ChannelSource source, ModuleHost host) {
        DelayModuleBase module;
        // The cast throws a ClassCastException for any source that is not a DelayModuleBase.
        this.enabledState = (module = (DelayModuleBase) source).linkTap;
        this.enabledState.addListener(this);
        this.gainSlotA.bindParameter(module.leftTime);
        this.gainSlotB.bindParameter(module.rightTime);
        this.scatterLabel.bind(module.scatter);
        this.gainSlotC.bindParameter(module.feedback);
        this.gainSlotF.bindParameter(module.width);
        this.gainSlotE.bindParameter(module.lowCut);
        this.gainSlotD.bindParameter(module.highCut);
        this.gainSlotG.bindParameter(module.feedbackFreq);
        this.gainSlotH.bindParameter(module.feedbackSlope);
        this.linkLabel.bind(module.linkTap);
        this.sourceSelector.bindValue(module.leftTime);
        this.sourceSelectorTwo.bindValue(module.rightTime);
        // Applies the current link state at once, so the right-hand controls start out correctly
        // enabled or disabled before any change arrives.
        this.setControlsLocked(this.enabledState.getValue());
    }

    @Override
    public final void unbind() {
        super.unbind();
        // If unbind runs before bindModule, the field is still null, and the null check skips
        // removing the listener.
        Property<Boolean> state = this.enabledState;
        if (state != null) {
            state.removeListener(this);
        }

    }

    @Override
    public final void layout() {
        // The outer row gets five children in this order: a preview, the filter pair, the time
        // pair, the feedback column and a second preview.
        BoxLayout outer = new RowLayout(4, Dimens.gap);
        outer.addChild(new ModelPreview(this.screen));
        BoxLayout filterRow = new RowLayout(0, Dimens.gap);
        filterRow.addChild(this.gainSlotE);
        filterRow.addChild(this.gainSlotD);
        // The lowCut and highCut knobs are padded and paired with linkToggleB.
        outer.addChild(new PairLayout((new PaddedLayout(filterRow.build())).build(), this.linkToggleB));
        // The time column holds the two time knobs, the two time value controls and the link
        // label, in that order.
        BoxLayout timeColumn = new ColumnLayout(0, Dimens.gap);
        BoxLayout row = new RowLayout(0, Dimens.gap);
        row.addChild(this.gainSlotA);
        row.addChild(this.gainSlotB);
        timeColumn.addChild(row.build());
        row = new RowLayout(0, Dimens.gap);
        row.addChild(this.sourceSelector);
        row.addChild(this.sourceSelectorTwo);
        timeColumn.addChild(row.build());
        timeColumn.addChild(this.linkLabel);
        outer.addChild(new PairLayout((new PaddedLayout(timeColumn.build())).build(), this.linkToggleA));
        // The feedback column holds feedbackFreq and feedbackSlope paired with linkToggleC, then
        // the scatter label, then feedback and width paired with linkToggleD.
        BoxLayout feedbackColumn = new ColumnLayout(2, Dimens.gap);
        row = new RowLayout(0, Dimens.gap);
        row.addChild(this.gainSlotG);
        row.addChild(this.gainSlotH);
        feedbackColumn.addChild(new PairLayout((new PaddedLayout(row.build())).build(), this.linkToggleC));
        feedbackColumn.addChild(this.scatterLabel);
        row = new RowLayout(0, Dimens.gap);
        row.addChild(this.gainSlotC);
        row.addChild(this.gainSlotF);
        feedbackColumn.addChild(new PairLayout((new PaddedLayout(row.build())).build(), this.linkToggleD));
        outer.addChild(feedbackColumn.build());
        outer.addChild(new ModelPreview(this.screen));
        // Only the finished outer layout is given the view's bounds. The nested layouts get their
        // space from it.
        outer.build().setBounds(this.left, this.top, this.width, this.height);
    }

    // When linked, the right-hand time controls follow the left ones and are disabled.
    private void setControlsLocked(Boolean locked) {
        this.gainSlotB.setEnabled(!locked);
        this.sourceSelectorTwo.setEnabled(!locked);
    }
}
