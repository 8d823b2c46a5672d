/*
 * Activity 202 shows the USB audio routing table: each aux send of the session's Routing component
 * is a row, choosing among every group buildRouting returns. getPorts gives the four tabs shared
 * by the routing pages. The screen is built once and released on exit; each entry rebuilds the row
 * bindings and labels.
 */
package lorviDex.routing7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.chooser.ChoiceItem;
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

public final class UsbAudioRouting extends Activity2 {
    private UsbAudioState state;

    /**
     * Ids match the numbers the routing pages pass to their super constructors: 206 dSnake in, 203
     * dSnake out, 202 USB, 211 setup.
     */
    public static ChoiceItem[] getPorts() {
        return new ChoiceItem[]{
                new ChoiceItem(206, "dSnake in"),
                new ChoiceItem(203, "dSnake out"),
                new ChoiceItem(202, "USB"),
                new ChoiceItem(211, "Setup")
        };
    }

    public UsbAudioRouting(App app) {
        super(app, 202);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Routing");
        navigator.alert("USB Audio");
        if (state == null) {
            state = new UsbAudioState(navigator);
        }
        final UsbAudioState state = this.state;
        final List<RowSelection> rows = new ArrayList<>();
        for (Property<Integer> auxSend : state.settings.auxSends)
            rows.add(new RowSelection(auxSend));
        state.router.setRows(rows);
        int index = 0;
        final Property[] labels = new Property[state.settings.auxSends.length];
        while (index < labels.length) {
            String name = "USB " + (index + 1);
            // Zero-based slots 16 and 17 are tagged, giving "USB 17 QuDrv" and "USB 18 QuDrv";
            // with 16 or fewer aux sends no label is tagged.
            if (index == 16 || index == 17) name = name + " QuDrv";
            labels[index] = BaseProperty.ofString(name);
            index++;
        }
        state.router.setLabels(labels);
        navigator.navigateTo(this.state);
    }

    @Override
    public final void onExit() {
        final UsbAudioState state = this.state;
        if (state == null) return;
        state.release();
    }

    final static class UsbAudioState extends SplitLayoutScreen {
        final Routing settings;
        final TableView router;

        UsbAudioState(Navigator navigator) {
            super(navigator, getPorts());
            // Routing is found once at construction and reused on later entries.
            this.settings = navigator.app.getSession().context.components.find(Routing.class);
            // Unlike the dSnake out page, no groups are filtered out; the row count is the sum of
            // all groups' item counts.
            ParamGroupList drivers = settings.buildRouting();
            int rows = 0;
            for (ParamGroup driver : drivers)
                rows += driver.items.size();
            router = new TableView(navigator, rows, settings.auxSends.length);
            router.setData(drivers);
            addChild(router);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            router.setBounds(x, y, width, height);
        }
    }
}
