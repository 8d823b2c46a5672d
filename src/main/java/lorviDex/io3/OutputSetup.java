/*
 * Shows one row per output slot of the session's OutputBank, titled "Out 1", "Out 2" and so on,
 * and bound to each slot's gain, mute and bypass properties. Each entry rebuilds the delay
 * parameter items from the bank and rebinds every row, while the stage itself is built once and
 * reused. onExit releases the stage.
 */
package lorviDex.io3;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.items.ItemGroup;
import lorviDex.outputs.OutputBank;
import lorviDex.outputs.OutputSlot;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ParamItem;
import lorviDex.widget.WidgetContainer;

public final class OutputSetup extends Activity2 {
    private OutputNode stage;

    public OutputSetup(App app) {super(app, 45);}

    @Override
    public final void onEnter() {
        this.navigator.toast("Delay setup");
        this.navigator.alert("Outputs");

        ProcessContext c = app.getSession().context;
        OutputBank bank = c.components.find(OutputBank.class);
        ParamItem[] delayItems = bank.buildItems(c);
        // Unlike the channel screen, the row count is fixed at first entry, and update reads one
        // output per row, so the bank must hold at least that many outputs.
        if (this.stage == null) this.stage = new OutputNode(this.navigator, bank.outputs.length);

        this.stage.updater.update(bank.outputs, delayItems);
        this.navigator.navigateTo(this.stage);
    }

    @Override
    public final void onExit() {
        if (stage != null) stage.release();
    }

    static final class OutputNode extends WidgetContainer {
        final OutputUpdater updater;

        OutputNode(Navigator n, int rowCount) {
            super(n);
            this.updater = new OutputUpdater(n, rowCount);
            addChild(this.updater);
        }

        @Override
        public final void layout() {
            updater.setBounds(left, top, width, height);
        }
    }

    static final class OutputUpdater extends ItemGroup {
        public OutputUpdater(Navigator n, int rowCount) {super(n, rowCount);}

        public final void update(OutputSlot[] items, ParamItem[] delayItems) {
            OutputSetup.OutputUpdater updater = this;
            for (int i = 0; i < updater.itemCells.length; i++) {
                OutputSlot item = items[i];
                ItemCell cell = updater.itemCells[i];

                // i is zero-based, so row 0 is titled "Out 1".
                cell.setTitle("Out " + (i+1));

                Property<Integer> idx = item.index;
                Property<Float> gain = item.level.gain;
                Property<Boolean> mutes = item.level.muted;
                Property<Boolean> bypass = item.bypass;

                // Every cell is given the same delayItems array; its index property selects which
                // element it shows.
                cell.elements = delayItems;
                cell.index = idx;

                cell.bindSources(gain, mutes, bypass);
                // The cell is registered as a listener on its index property, then shows the
                // element for the current index at once rather than waiting for a change.
                idx.addListener(cell);
                cell.showElement(idx.getValue());
            }
        }
    }
}
