/*
 * Shows a channel's mix routing stages as rows, each a toggle label boxed with a level bar. update
 * builds a fresh toggle and bar for every stage, binds a target color and the frame's slots when a
 * stage has a target index, and then releases the previous arrays and swaps in the new ones. A
 * channel with no stages hides the strip. The two arrays stay index-aligned, and draw, layout and
 * release all walk them in step.
 */
package lorviDex.bars;

import lorviDex.process.ProcessContext;
import lorviDex.process.ProcessSlot;
import lorviDex.channel2.Channel;
import lorviDex.channel4.Stage;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.ui.Dimens;
import lorviDex.meter2.ToggleIndicator;
import lorviDex.quality.Quality;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.chooser.ModelPreview;

public final class MultiBandStrip extends StripView {

    /**
     * Index-aligned with bandSettings: entry i of each belongs to the same stage.
     */
    private ToggleIndicator[] bandItems = new ToggleIndicator[0];
    private BarListView.Bar[] bandSettings = new BarListView.Bar[0];

    public MultiBandStrip(Navigator stage, Quality quality) {
        super(stage, quality);
    }

    @Override public final void update(Channel source, ProcessContext<?> context) {
        if (!isAvailable(source)) return;
        Stage[] routes = source.mix.createStages();

        if (routes.length == 0) {
            setEnabled(false);
            return;
        }

        ProcessSlot[] slots = context.frame.slots;

        ToggleIndicator[] items = new ToggleIndicator[routes.length];
        BarListView.Bar[] bars = new BarListView.Bar[routes.length];

        for (int i = 0; i < routes.length; ++i) {
            Stage route = routes[i];
            ToggleIndicator item = new ToggleIndicator(stage, route.getLabel());

            // A stage without an enable property is shown as always lit.
            if (route.enabled == null) { item.setLit(Boolean.TRUE); } 
            else { item.setGate(route.enabled); }

            BarListView.Bar bar = new BarListView.Bar(this.stage);
            bar.bindLevel(route.level);

            // A negative index means the stage has no target, so no index binding is made; any
            // other index must lie within context.targets.
            if (route.index >= 0) { bar.bindIndex(context.targets[route.index].getColor(), slots); }

            bars[i] = bar;
            items[i] = item;
        }

        // Old entries are released only after every new one exists; the loop relies on both old
        // arrays having the same length.
        for (int i = 0; i < bandItems.length; i++) {
            this.bandItems[i].release();
            this.bandSettings[i].release();
        }
        this.bandItems = items;
        this.bandSettings = bars;
        // Without a width there are no bounds to lay out into yet.
        if (this.width > 0) this.layout();

        setEnabled(true);
    }

    @Override public final void release() {
        super.release();

        for (int i = 0; i < bandItems.length; i++) {
            this.bandItems[i].release();
            this.bandSettings[i].release();
        }
    }

    /**
     * Only the header is drawn among the children, then each toggle followed by its bar.
     */
    @Override public final void draw(PoolBatch batch, float parentAlpha) {
        if (!enabled) return;
        this.header.draw(batch, parentAlpha);
        ToggleIndicator[] items = bandItems;
        BarListView.Bar[] bars = bandSettings;

        for (int i = 0; i < items.length; i++) {
            ToggleIndicator toggle = items[i];
            toggle.draw(batch, parentAlpha);
            bars[i].draw(batch, parentAlpha);
        }
    }

    @Override public final void layout() {
        // Pad the list with empty rows so that at least four rows are laid out.
        int missing = 4 - this.bandSettings.length;
        missing = Math.max(0, missing);

        StackLayout col = new StackLayout(1);
        col.gap = Dimens.gap;

        for (int i = 0; i < bandItems.length; i++) {
            ToggleIndicator item = bandItems[i];
            // A strip height of 200 gives toggles 56 high, the same 28% fraction that layoutNode
            // uses.
            item.setHeight(0.28f * height);

            BoxBuilder box = new BoxBuilder(0);
            box.add(item);
            box.content = bandSettings[i];
            box.build();
            col.addWeighted(box, 1);
        }

        // With two stages, missing is 2, so two empty previews fill out four equal rows. With five
        // stages, none are added and each row gets a fifth.
        for (int i = 0; i < missing; ++i) {
            col.addWeighted(new ModelPreview(stage), 1);
        }

        col.build();
        new NodeLayout(null, this.header, col).build().setBounds(this.left, this.top, this.width, this.height);
    }
}
