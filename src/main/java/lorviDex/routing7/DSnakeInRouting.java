/*
 * Activity 206 shows the dSnake input routing table, one entry per port, each choosing among the
 * session's sources. The screen is built once from the session's layout: the port count is inputs
 * plus stereo inputs, and the source list gives the choices. Each entry rebuilds the row bindings
 * and labels from the current channels; exit releases the screen.
 */
package lorviDex.routing7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.layout.Layout;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;
import lorviDex.matrix.RowSelection;
import lorviDex.matrix.SkipIndexMapper;
import lorviDex.matrix.TableView;
import lorviDex.ui2.SplitLayoutScreen;

import java.util.ArrayList;
import java.util.List;

public final class DSnakeInRouting extends Activity2 {
    private DSnakeInState state;

    public DSnakeInRouting(App app) {
        super(app, 206);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Routing");
        navigator.alert("dSnake in");
        if (state == null) state = new DSnakeInState(navigator);
        final DSnakeInState state = this.state;
        final ProcessContext processContext = app.getSession().context;
        int chainInputs = processContext.layout.inputs.count;
        final List<RowSelection> rows = new ArrayList<>();
        final Property[] labels = new Property[state.portCount];
        int index = 0;
        while (index < state.portCount) {
            // channels must hold at least portCount entries, since every port reads one.
            final Channel channel = processContext.channels[index++];
            final Property<Integer> input = channel.config.getSourceAdapter();
            // index was incremented when the channel was read, so this compares the 1-based port
            // position: with 16 inputs and 3 stereo inputs, ports 1 to 16 get a RowSelection and
            // ports 17 to 19 a SkipIndexMapper with 0.
            if (index <= chainInputs) rows.add(new RowSelection(input));
            else rows.add(new SkipIndexMapper(input, 0));
            // index is already one ahead here, so index - 1 is the slot of the channel just read.
            labels[index - 1] = channel.config.nameParam;
        }
        state.router.setRows(rows);
        state.router.setLabels(labels);
        navigator.navigateTo(this.state);
    }

    @Override
    public final void onExit() {
        final DSnakeInState state = this.state;
        if (state == null) return;
        state.release();
    }

    final static class DSnakeInState extends SplitLayoutScreen {
        final TableView router;
        final int portCount;
        private final int sourceCount;

        /**
         * portCount and sourceCount are fixed when the screen is first built, while onEnter reads
         * the input count afresh each time.
         */
        DSnakeInState(Navigator navigator) {
            super(navigator, UsbAudioRouting.getPorts());
            final ProcessContext processContext = navigator.app.getSession().context;
            final int chainInputs = processContext.layout.inputs.count;
            final int chainOutputs = ((Layout) processContext.layout).stereoInputs.count;
            this.portCount = chainInputs + chainOutputs;
            this.sourceCount = processContext.sources.length;
            final ParamGroupList drivers = new ParamGroupList();
            final ParamGroup dSnake = new ParamGroup("dSnake Port", 0);
            drivers.addGroup(dSnake);
            int index = 0;
            while (index < sourceCount) {
                // Arguments are evaluated left to right, so each item gets id index and label
                // index + 1: ids 0, 1, 2 carry "1", "2", "3".
                dSnake.items.add(new ParamItem(index, String.valueOf(++index)));
            }
            router = new TableView(navigator, sourceCount, portCount);
            router.setData(drivers);
            addChild(router);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            router.setBounds(x, y, width, height);
        }
    }
}
