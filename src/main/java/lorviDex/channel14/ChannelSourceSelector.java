/*
 * Edits a module's two source settings through a pair of list selectors and an Apply button. The
 * module, slot index and segment lookup are set from outside before refresh is first called.
 * refresh copies sourceA and sourceB into the local insertMode and returnMode, then rebuilds the
 * return options from the insert mode. Edits stay local until Apply writes both values back,
 * tagged with this selector as source so the resulting notification is ignored rather than
 * reloaded.
 */
package lorviDex.channel14;

import lorviDex.widget.WidgetContainer;
import lorviDex.control2.Button;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.fx.ModuleBank;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.slots.SegmentSelector;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.node.Child;

public final class ChannelSourceSelector
        extends WidgetContainer implements ChangeListener, Callback {

    /**
     * project, index and channel are filled in by the owning strip, and refresh and onClick read
     * them without null checks.
     */
    ModuleBank project;
    int index;
    SegmentSelector channel;

    final ListSelector insertSelector;
    final ListSelector returnSelector;
    private final Button applyButton;
    final Property<Integer> insertMode = BaseProperty.of(0);
    final Property<Integer> returnMode = BaseProperty.of(0);

    public ChannelSourceSelector(Navigator s) {
        super(s);
        this.insertSelector = new ListSelector(this.stage);
        this.returnSelector = new ListSelector(this.stage);
        this.applyButton = new Button(this.stage, "Apply", 0);

        this.addChild(this.insertSelector);
        this.addChild(this.returnSelector);
        this.addChild(this.applyButton);

        // When insert mode changes, refresh return options
        this.insertMode.addListener(new ModeListener());
        this.applyButton.clickListener = this;
    }

    @Override
    public final void release() {
        super.release();
        // project is set by ChannelInput.attach and is null if detach runs before attach. The
        // listeners removed here were added there.
        if (this.project == null) return;
        this.project.sourceB.removeListener(this);
        this.project.sourceA.removeListener(this);
    }

    @Override
    public final Child buildLayout() {
        BoxLayout layout = new ColumnLayout(2, Dimens.spacing);
        layout.crossMode = 1;
        layout.addChild(this.insertSelector);
        layout.addChild(this.returnSelector);
        layout.addChild(this.applyButton);
        return layout.build();
    }

    @Override
    public final void dataChanged(Object data, Object source) {
        // source is handed to refresh, which ignores it when it is this selector.
        this.refresh(source);
    }

    public final void refresh(Object data) {
        // Changes this selector wrote itself in onClick are skipped, so a write-back does not loop
        // into a reload that would overwrite the local modes.
        if (data == this) return;
        // Writing with a null source lets ModeListener skip this change; the return options are
        // rebuilt at the end of this method instead, once insertMode holds the new value.
        this.insertMode.setValue(this.project.sourceA.getValue(), null);
        this.returnMode.setValue(this.project.sourceB.getValue(), null);
        this.returnSelector.setOptions(
                this.channel.collectSegments(
                        this.insertMode.getValue(), this.index));
    }

    @Override
    public final void onClick(int id) {
        // Apply button: store insert and return modes back to the module
        this.project.sourceA.setValue(this.insertMode.getValue(), this);
        this.project.sourceB.setValue(this.returnMode.getValue(), this);
    }

    final class ModeListener implements ChangeListener {
        @Override
        public final void dataChanged(Object data, Object source) {
            if (source == null) return; // skip changes made by refresh()
            // Any insert-mode change with a non-null source rebuilds the return list from the new
            // insert mode and this slot's index, leaving returnMode as it was.
            returnSelector.setOptions(
                    channel.collectSegments(insertMode.getValue(), index));
        }
    }
}
