/*
 * Lays out a dynamics diagram, with a `SegmentMeter` border beneath it, above a grid of two
 * controls supplied by subclasses. `render` points the border at the settings' reduction value and
 * binds the diagram to the channel. `Legend` and its subclasses arrange knobs in a row next to a
 * section frame. The two concrete bases differ in the border's scale and in which timeline meter
 * they add. That meter is added only when the app setting is on at construction.
 */
package lorviDex.diagram;

import lorviDex.channel2.Channel;
import lorviDex.equalizer.Slider;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Cell;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.meter2.ChannelFaderMeter;
import lorviDex.meter2.FaderMeter;
import lorviDex.meter2.LevelMeter;
import lorviDex.meter2.SegmentMeter;
import lorviDex.node.Child;
import lorviDex.frame.SectionFrame;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterSet;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

public abstract class DiagramBase extends BaseWidget {
    /**
     * These three fields are filled by subclass constructors. `render`, `layout` and `draw` use
     * `diagram` and `border` and need them set first.
     */
    protected Slider diagram;
    SegmentMeter border;
    LevelMeter scrollBar;

    protected DiagramBase(Navigator navigator) {
        super(navigator);
    }

    @Override
    public void render(DynamicsSettings settings, Channel channel, ProcessContext<?> context) {
        border.setSource(settings.reduction);
        diagram.onBind(channel, context);
    }

    @Override
    public final void layout() {
        float g = Dimens.spacing;
        var factory = layoutFactory();
        var builder = factory.createPass(g, false);
        var cell = new Cell(1.1f);
        var diagramBox = new BoxBuilder(g);
        // The diagram and its border meter form one box, with the border along the box's bottom.
        diagramBox.content = diagram;
        diagramBox.setBottom(border);
        cell.setContent(diagramBox);
        var body = new BoxBuilder(5.0f * g);
        body.content = cell;
        // Subclasses may supply a spacer through `createSpacer`; the default adds null.
        body.add(createSpacer());
        builder.content = body;
        BoxLayout grid = new ColumnLayout(0, g);
        grid.setSpacing(2);
        var cells = createChildren();
        // In narrow mode the row count is `ceil(1.0) = 1`. That single row takes cells 0 and 1,
        // and the inner loop stops once the index reaches 2. Otherwise the same two cells are
        // stacked in the column. In both modes only the first two children are used, so
        // `createChildren` must return at least two.
        if (factory.narrow) {
            // Children are grouped into rows of two
            int rows = (int) Math.ceil(1.0);
            int index = 0;
            for (int row = 0; row < rows; row++) {
                BoxLayout line = new RowLayout(0, g);
                for (int column = 0; column < 2; column++) {
                    line.addChild(cells[index]);
                    if (++index >= 2) {
                        break;
                    }
                }
                grid.addChild(line.build());
            }
        } else {
            for (int i = 0; i < 2; i++) {
                grid.addChild(cells[i]);
            }
        }
        builder.setBottom(grid.build());
        // The whole layout is inset by one spacing unit at the top and one at the bottom.
        builder.setBounds(left,
                top + g,
                width,
                height - g * 2);
    }

    @Override
    public final void draw(PoolBatch batch, float tpf) {
        if (!enabled) {
            return;
        }
        // The diagram's content is drawn before the container's children, so the children paint
        // over it.
        diagram.drawContent(batch, tpf);
        super.draw(batch, tpf);
    }

    protected abstract Child[] createChildren();

    protected Child createSpacer() {
        return null;
    }

    public static class Legend extends WidgetContainer {
        /**
         * Added first in the constructor, so `items` is always child 0. `buildLayout` skips index
         * 0 and places it separately.
         */
        protected final SectionFrame items = new SectionFrame(stage);

        public Legend(Navigator navigator) {
            super(navigator);
            addChild(items);
        }

        @Override
        public final Child buildLayout() {
            var row = new RowLayout(4, Dimens.spacing);
            // Every child after `items` goes into the row, in the order it was added. The padded
            // row is then paired with `items`.
            for (int i = 1, s = children.size(); i < s; i++) {
                row.addChild(children.get(i));
            }

            return new PairLayout(
                    new PaddedLayout(row.build())
                            .build(),
                    items
            )
                    .build();
        }
    }

    public static final class ThreeSeries extends Legend {

        public final ArcKnob kneeKnob = new ArcKnob(stage);
        private final ArcKnob makeupKnob = new ArcKnob(stage);
        public final ArcKnob rangeKnob = new ArcKnob(stage);

        public ThreeSeries(Navigator navigator) {
            super(navigator);
            addChild(kneeKnob);
            addChild(makeupKnob);
            addChild(rangeKnob);
        }

        public final void applySettings(DynamicsSettings settings) {
            // Binds the knobs in their constructor order, to knee, makeup and range.
            kneeKnob.bindParameter(settings.getKnee());
            makeupKnob.bindParameter(settings.getMakeup());
            rangeKnob.bindParameter(settings.getRange());
        }
    }

    public static final class ThreeSeriesB extends Legend {

        public final ArcKnob first = new ArcKnob(stage);
        public final ArcKnob second = new ArcKnob(stage);
        public final ArcKnob third = new ArcKnob(stage);

        public ThreeSeriesB(Navigator navigator) {
            super(navigator);
            addChild(first);
            addChild(second);
            addChild(third);
        }
    }

    public static final class FlagSeries extends Legend {

        public final ArcKnob first = new ArcKnob(stage);
        public final ArcKnob second = new ArcKnob(stage);
        public final ArcKnob third = new ArcKnob(stage);
        public boolean flag = false;

        public FlagSeries(Navigator navigator) {
            super(navigator);
            // The children are added as second, third, first, so the legend row shows them in that
            // order.
            addChild(second);
            addChild(third);
            addChild(first);
        }
    }

    public interface DiagramFactory {
        Slider createDiagram(Navigator navigator);
    }

    public abstract static class StandardDiagram extends DiagramBase {
        public StandardDiagram(Navigator navigator, DiagramFactory factory) {
            super(navigator);
            diagram = factory.createDiagram(navigator);
            border = new SegmentMeter(navigator, ParameterSet.DEFAULT_MAPPING, true);
            // When the timeline setting is off, `scrollBar` stays null and is never added.
            if (stage.app.settings.appSettings.isShowDynamicsTimeline()) {
                scrollBar = new FaderMeter(navigator);
                addChild(scrollBar);
            }
            addChild(diagram);
            addChild(border);
        }
    }

    public abstract static class ExtendedDiagram extends DiagramBase {
        public ExtendedDiagram(Navigator navigator, DiagramFactory factory) {
            super(navigator);
            diagram = factory.createDiagram(navigator);
            var service = stage.app.getSession().context;
            var settings = stage.app.settings.appSettings;
            // Uses the session's volume scale for the border, where `StandardDiagram` uses the
            // default mapping.
            border = new SegmentMeter(navigator, service.parameters.volumeScale, true);
            if (settings.isShowDynamicsTimeline()) {
                scrollBar = new ChannelFaderMeter(navigator);
                addChild(scrollBar);
            }
            addChild(diagram);
            addChild(border);
        }
    }
}
