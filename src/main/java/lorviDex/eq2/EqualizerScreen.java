/*
 * Collects the options for an EQ calculation and passes them on to the next screen. On entering,
 * it builds its EqSetup view once and binds it to the shared screen settings and the session
 * context. That fills the pickers, the level knob and the measurement graph from the settings. The
 * Calculate button calls back into onClick, which copies the picker and knob values into the
 * settings, rejects a GEQ target that has no GEQ, and hands the settings to the SetupScreen,
 * activity 49. Changing the measure filter rebuilds the graph data from a fresh spectrum snapshot.
 */
package lorviDex.eq2;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.channelstrip.CurveView;
import lorviDex.color.Color;
import lorviDex.control2.Button;
import lorviDex.events.ChangeDispatcher;
import lorviDex.knob2.KnobBase;
import lorviDex.label.TextLabel;
import lorviDex.layer.Layer;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.option.Option;
import lorviDex.panel.StackedPanel;
import lorviDex.chooser.ModelPreview;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.selector2.ListSelector;
import lorviDex.chooser.Spacer;
import lorviDex.measure.SpectrumSnapshot;
import lorviDex.spectrum.OffsetSpectrumPanel;
import lorviDex.spectrum.SpectrumBars;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

public final class EqualizerScreen extends BaseScreen implements Callback {
    private EqSetup setup;

    public EqualizerScreen(App app) {
        super(app, 48);
        mode = 1;
    }

    @Override
    public final boolean handleBack() {
        // Back leads to activity 47 and is always reported as handled.
        Activity2 screen = navigator.findActivity(47);
        navigator.navigateTo(screen);
        return true;
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        this.navigator.alert("Reference");
        if(setup == null) {
            setup = new EqSetup(navigator, this);
        }
        // Binding runs on every enter, so the pickers show the settings as they are now, including
        // any changes made on later screens.
        setup.bind(settings, session.context);
        navigator.navigateTo(setup);
    }

    @Override
    public final void onExit() {
        if(this.setup != null) {
            this.setup.release();
        }
    }

    @Override
    public final void onClick(int id) {
        // The knob holds a normalized value, and the graph's level scale converts it back. bind
        // did the reverse conversion, so an unchanged knob returns the same level that was stored.
        settings.level = setup.measurementGraph.bars.levelScale.fromNormalized(this.setup.levelValue.getValue());
        settings.eq = setup.eqIndex.getValue();
        settings.measure = setup.measureIndex.getValue();
        // The selected index points into channelTargets, which bind fills with inputs first and
        // buses after them.
        settings.target = setup.channelTargets.get(setup.channelIndex.getValue());

        // The calculation is blocked when the chosen EQ equals geqMode and the target's getPrimary
        // returns null for this context.
        if(settings.eq == geqMode && settings.target.getPrimary(session.context) == null) {
            ChangeDispatcher.dispatch("Target channel has no GEQ", 0);
        }
        else {
            // The settings object is passed on as it is, after being updated above.
            SetupScreen screen = (SetupScreen) navigator.findActivity(49);
            screen.setSettings(settings);

            navigator.navigateTo(screen);
        }
    }

    /**
     * Holds one Integer property each for channel, EQ and measure filter, plus a Float for the
     * level. The pickers and knob are bound to these properties and onClick reads them back. Only
     * measureIndex has a listener here, so the graph is rebuilt only when the filter changes.
     */
    static final class EqSetup extends WidgetContainer implements ChangeListener {

        private final Button calculateButton = new Button(stage, "Calculate", 2);
        private final TextLabel channelLabel = new TextLabel(stage, "Channel");
        final ListSelector targetPicker = new ListSelector(stage, "Target");

        private final TextLabel eqLabel = new TextLabel(stage, "EQ");
        final ListSelector eqPicker = new ListSelector(stage, "EQ");

        private final TextLabel measureFilterLabel = new TextLabel(stage, "Measure Filter");
        final ListSelector measureFilterPicker = new ListSelector(stage, "Measure Filter");
        private final TextLabel measurementLabel = new TextLabel(stage, "Measurement");
        final OffsetSpectrumPanel measurementGraph = new OffsetSpectrumPanel(stage);
        private final TextLabel targetSetupLabel = new TextLabel(stage, "Target setup");
        private final Spacer targetSetupPanel = new Spacer(stage);
        final KnobBase curveView = new StackedPanel(stage);
        private final TextLabel targetCurveLabel = new TextLabel(stage, "Target curve");
        final CurveView curveEditor;
        ScreenState source;
        List<Channel> channelTargets;
        final Property<Integer> channelIndex = BaseProperty.of(0);
        final Property<Integer> eqIndex = BaseProperty.of(0);
        final Property<Integer> measureIndex = BaseProperty.of(0);
        Property<Float> levelValue = BaseProperty.of(0.0f);

        public EqSetup(Navigator navigator, Callback callback) {
            super(navigator);

            // The colours are read from the session context at construction, so a session must
            // already exist when this view is built.
            Color[] colors = stage.app.getSession().context.frame.colors;
            TextLabel label = this.targetCurveLabel;
            this.curveEditor = new CurveView(navigator, true, true, true, 50, colors);
            this.calculateButton.clickListener = callback;

            // A change of measure filter reaches dataChanged and rebuilds the graph data.
            measureIndex.addListener(this);

            addChild(targetSetupPanel);
            addChild(targetSetupLabel);

            addChild(channelLabel);
            addChild(targetPicker);

            addChild(eqLabel);
            addChild(eqPicker);

            addChild(measureFilterLabel);
            addChild(measureFilterPicker);
            addChild(curveView);
            addChild(measurementLabel);
            addChild(measurementGraph);
            addChild(label);
            addChild(this.curveEditor);
            addChild(calculateButton);
        }

        public final void bind(ScreenState settings, ProcessContext context) {
            source = settings;

            // Passes this view as the change source. applyChannel at the end of bind applies the
            // filter explicitly in any case.
            measureIndex.setValue(settings.measure, this);
            eqIndex.setValue(settings.eq, this);

            // A-Weighted carries the value 1 and Flat carries 0, so the stored measure value
            // selects between them.
            measureFilterPicker.bindOptions(measureIndex, Option.of("A-Weighted", 1), Option.of("Flat", 0));
            eqPicker.bindOptions(eqIndex, Option.of("PEQ"), Option.of("GEQ"));

            // The list is rebuilt on every bind from the context's inputs and then its buses, so a
            // stored channel index refers to that order.
            channelTargets = new ArrayList<>();
            channelTargets.addAll(context.layout.inputs.slice(context.channels));
            channelTargets.addAll(context.layout.buses.slice(context.channels));
            Option[] channelOptions = new Option[channelTargets.size()];
            for(int i = 0; i < channelTargets.size(); i++) {
                channelOptions[i] = Option.of(channelTargets.get(i).toString());
            }
            targetPicker.bindOptions(channelIndex, channelOptions);

            measurementGraph.setInput(context);
            ParameterRange range = measurementGraph.bars.levelScale;
            // The stored level is converted into the scale's normalized range before the graph's
            // offset and the knob share it.
            levelValue.setValue(range.toNormalized(settings.level), this);
            measurementGraph.bindOffset(levelValue);

            curveEditor.scrolled(settings.first, settings.second);

            // The knob and the graph offset share one property, so turning the Baseline knob moves
            // the graph baseline.
            curveView.bindParameter(levelValue, measurementGraph.bars.levelScale, "Baseline");
            applyChannel(this.measureIndex.getValue());
        }

        /**
         * Puts the filter, channel and EQ pickers in a column, with a preview after the filter
         * picker, and places the level knob beside them.
         */
        private BoxLayout buildSelectors() {
            BoxLayout row = new RowLayout(0, Dimens.gap);

            BoxLayout target = new ColumnLayout(0, Dimens.gap);
            target.addChild(measureFilterLabel);
            target.addChild(measureFilterPicker);
            target.addChild(new ModelPreview(stage, measureFilterPicker));
            target.addChild(channelLabel);
            target.addChild(targetPicker);
            target.addChild(eqLabel);
            target.addChild(eqPicker);
            row.addChild(target.build());
            row.addChild(curveView);

            return row;
        }

        private BoxLayout buildActions() {
            BoxLayout column = new ColumnLayout(4, Dimens.gap);
            column.addChild(new ModelPreview(stage));
            column.addChild(calculateButton);
            return column;
        }

        @Override
        public final void layout() {
            BoxBuilder transform = new BoxBuilder(Dimens.gap);
            transform.weight = 1;

            transform.setTop(NodeLayout.group(
                targetSetupLabel,
                targetSetupPanel,
                buildSelectors().build()).build());

            // The graph and the curve editor both get a size of four units by three line heights
            // before they are stacked.
            measurementGraph.setSize(Dimens.unit * 4.0f, Dimens.lineHeight * 3.0f);
            curveEditor.setSize(Dimens.unit * 4.0f, Dimens.lineHeight * 3.0f);
            StackLayout layout = new StackLayout(2);
            BoxBuilder plain = new BoxBuilder(0);
            plain.setTop(measurementLabel);
            plain.content = measurementGraph;
            // The measurement block and the target-curve block share the middle area with weights
            // 1 and 1.5.
            layout.addWeighted(plain.build(), 1.0f);
            BoxBuilder target = new BoxBuilder(0);
            target.setTop(targetCurveLabel);
            target.content = curveEditor;
            layout.addWeighted(target.build(), 1.5f);
            transform.content = layout.build();

            transform.setBottom(buildActions().build());

            transform.setBounds(left, top, width, height);
        }

        /**
         * Despite the parameter name, the value is the measure-filter index. A new snapshot is
         * taken on every call, so the layer is never applied twice to the same data.
         */
        public final void applyChannel(Integer preset) {
            Layer layer = Layer.create(preset);
            SpectrumSnapshot snapshot = source.snapshotSource.snapshot();
            layer.apply(snapshot);
            measurementGraph.setSpectrumData(snapshot);
        }

        @Override
        public final void dataChanged(Object data, Object source) {
            // Only measureIndex registers this listener here, so the value is that Integer index.
            applyChannel((Integer) data);
        }
    }
}
