/*
 * Shows the meters screen for activity 51: two input meters in one row above seven output meters,
 * all taken from the session's ConsoleModel. onEnter builds the page the first time and reuses
 * that instance afterwards. restart invalidates the page only if it exists. The page keeps its
 * strips in two lists. Both lists are added to its children, and onLayout places each list in its
 * own row of equal weight.
 */
package lorviDex.meters;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.ui.Dimens;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.model.ConsoleModel;
import lorviDex.screen.Navigator;
import lorviDex.process.ProcessContext;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.strip.MeterStrip;
import lorviDex.chooser.ChoiceItem;
import lorviDex.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public final class MetersModule extends Activity2 {
    /**
     * Null until the first onEnter. restart checks for this case.
     */
    private MetersPage meters;

    static final class MetersPage extends SplitLayoutScreen {
        private final List<MeterStrip> primaryMeters = new ArrayList<>();
        private final List<MeterStrip> secondaryMeters = new ArrayList<>();

        // Stacks two equally weighted rows: the primary meters above the secondary ones
        @Override
        public final void onLayout(float x, float y, float width, float height) {
            StackLayout stackLayout = new StackLayout(2);
            BoxLayout rowLayout = new RowLayout(2, Dimens.gap);
            rowLayout.crossMode = 1;
            for (Widget addChild : this.primaryMeters) {
                rowLayout.addChild(addChild);
            }
            rowLayout.build();
            rowLayout.setWidth(-1.0f);
            // Both rows use weight 0.5, so they take equal shares of the stack's height.
            stackLayout.addWeighted(rowLayout, 0.5f);
            BoxLayout rowLayout2 = new RowLayout(2, Dimens.gap);
            rowLayout2.crossMode = 1;
            for (Widget addChild2 : this.secondaryMeters) {
                rowLayout2.addChild(addChild2);
            }
            rowLayout2.build();
            rowLayout2.setWidth(-1.0f);
            stackLayout.addWeighted(rowLayout2, 0.5f);
            stackLayout.build();
            // Bounds are set after build, so the finished stack fills the area passed to onLayout.
            stackLayout.setBounds(x, y, width, height);
        }

        public MetersPage(Navigator navigator, ProcessContext<?> processContext) {
            super(navigator, new ChoiceItem[0]);
            // This cast requires the session mixer to be a ConsoleModel. Any other type throws
            // ClassCastException here.
            ConsoleModel model = (ConsoleModel) processContext.mixer;
            this.primaryMeters.add(new MeterStrip(navigator, model.firstInputMeter, processContext));
            this.primaryMeters.add(new MeterStrip(navigator, model.secondInputMeter, processContext));
            this.secondaryMeters.add(new MeterStrip(navigator, model.firstOutputMeter, processContext));
            this.secondaryMeters.add(new MeterStrip(navigator, model.secondOutputMeter, processContext));
            this.secondaryMeters.add(new MeterStrip(navigator, model.thirdOutputMeter, processContext));
            this.secondaryMeters.add(new MeterStrip(navigator, model.fourthOutputMeter, processContext));
            this.secondaryMeters.add(new MeterStrip(navigator, model.fifthOutputMeter, processContext));
            this.secondaryMeters.add(new MeterStrip(navigator, model.sixthOutputMeter, processContext));
            this.secondaryMeters.add(new MeterStrip(navigator, model.seventhOutputMeter, processContext));
            // Primary strips go in before secondary ones, so the children list has the same order
            // as the rows on screen.
            this.children.addAll(this.primaryMeters);
            this.children.addAll(this.secondaryMeters);
        }
    }

    @Override
    public final int getLayoutIndex() {
        return 2;
    }

    public MetersModule(App app) {
        // 51 is both the id ObjectFactory uses to create this module and the activity that the
        // Meters menu item opens.
        super(app, 51);
    }

    @Override
    public final void onEnter() {
        this.navigator.toast("Meters");
        this.navigator.alert("I/O");
        if (this.meters == null) {
            // The context is read from the session only on the first entry. Later entries reuse
            // the page bound to that context.
            this.meters = new MetersPage(this.navigator, this.app.getSession().context);
        }
        this.navigator.navigateTo(this.meters);
    }

    @Override
    public final void restart() {
        MetersPage metersPage = this.meters;
        if (metersPage != null) {
            metersPage.invalidate();
        }
    }
}
