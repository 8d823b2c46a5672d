/*
 * Activity 203 shows the dSnake output routing table: each group send of the session's Routing
 * component is a row whose choices come from the routing groups with ids 3 to 7. The screen and
 * its group list are built once; every entry rebuilds the row bindings and the "Out n" labels, and
 * exit releases the screen.
 */
package lorviDex.routing7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.routing.Routing;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.matrix.RowSelection;
import lorviDex.matrix.TableView;
import lorviDex.ui2.SplitLayoutScreen;

import java.util.ArrayList;
import java.util.List;

public final class DSnakeOutRouting extends Activity2 {
    private DSnakeOutState state;

    public DSnakeOutRouting(App app) {
        super(app, 203);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Routing");
        navigator.alert("dSnake out");
        if (state == null) {
            state = new DSnakeOutState(navigator);
        }
        final DSnakeOutState state = this.state;
        final List<RowSelection> rows = new ArrayList<>();
        // One RowSelection per group send, in array order, matching the labels built below.
        for (Property<Integer> groupSend : state.settings.groupSends)
            rows.add(new RowSelection(groupSend));
        state.router.setRows(rows);
        int index = 0;
        final Property[] labels = new Property[state.settings.groupSends.length];
        while (index < labels.length) {
            // Labels are 1-based: group send 0 is shown as "Out 1".
            String name = "Out " + (index + 1);
            labels[index] = BaseProperty.ofString(name);
            index++;
        }
        state.router.setLabels(labels);
        navigator.navigateTo(this.state);
    }

    @Override
    public final void onExit() {
        final DSnakeOutState state = this.state;
        if (state == null) return;
        state.release();
    }

    final static class DSnakeOutState extends SplitLayoutScreen {
        final Routing settings;
        final TableView router;

        DSnakeOutState(Navigator navigator) {
            super(navigator, UsbAudioRouting.getPorts());
            // Routing is looked up once here and reused by onEnter on later entries.
            this.settings = navigator.app.getSession().context.components.find(Routing.class);
            final ParamGroupList routing = settings.buildRouting();
            final ParamGroupList drivers = new ParamGroupList();
            // Only groups with ids 3, 4, 5, 6 or 7 are kept, in their original order.
            for (ParamGroup group : routing)
                if (group.id == 3 || group.id == 4 ||
                        group.id == 5 || group.id == 6 ||
                        group.id == 7) drivers.addGroup(group);
            // The row count is the total item count of the kept groups: groups of 4 and 8 items
            // give 12.
            int rows = 0;
            for (ParamGroup driver : drivers)
                rows += driver.items.size();
            router = new TableView(navigator, rows, settings.groupSends.length);
            router.setData(drivers);
            addChild(router);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            router.setBounds(x, y, width, height);
        }
    }
}
