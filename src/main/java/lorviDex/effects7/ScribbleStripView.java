/*
 * Shows a scrollable grid of scribble strips, with one row per channel range in the session layout
 * and one cell per channel in that range. On entry the grid is built once and then reused. The
 * selected channel's cells are marked, every cell is bound to its channel, and the scroller moves
 * to the first row holding the selected channel. Each cell shows the channel's name, colour, icon
 * tag and an input scale. A click with code 0 opens a colour picker, and any other click code
 * opens a list for choosing the tag. Actions from a cell's name input go to the grid, which
 * forwards them to every row.
 */
package lorviDex.effects7;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.chooser.ModelPreview;
import lorviDex.controls.ColorButton;
import lorviDex.app.App;
import lorviDex.indicators.StripIndicator;
import lorviDex.input.TextInputControl;
import lorviDex.knob.SliderControl;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.menu.ActivityRequest;
import lorviDex.menu.MenuHelper;
import lorviDex.mixer5.ListPanel;
import lorviDex.mixer5.TextControl;
import lorviDex.screen.Navigator;
import lorviDex.node.Child;
import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.data.ListModel;
import lorviDex.property.Property;
import lorviDex.meter2.ScaleTicks;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.prompt.PromptActionListener;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;
import lorviDex.ui3.ColorPickerPanel;
import lorviDex.widget.WidgetContainer;

import java.util.List;

public final class ScribbleStripView extends EffectPage {

    private ScribbleGrid scribble;

    public ScribbleStripView(App app) {
        super(app, 24);
    }

    @Override
    public final void onEnter() {
        bindSelection();
        // The mixer level is set to 0 on every entry to this page.
        app.getSession().context.getMixer().setLevel(0);
        navigator.toast("Scribble Strip");
        // Passing null clears the alert text.
        navigator.alert((String) null);
        if (scribble == null) {
            scribble = new ScribbleGrid(navigator);
        }
        // mark the cells of the selected channel
        int selected = this.selectedIndex;
        // Every row is checked. Rows whose range does not contain the selected channel return null
        // and are skipped.
        for (int i = 0; i < scribble.rows.length; i++) {
            ScribbleCell cell = scribble.rows[i].getCell(selected);
            if (cell != null) {
                cell.indicator.level = ScribbleCell.theme.selectionColor;
            }
        }
        // bind every cell to the channel at its position
        ProcessContext context = scribble.stage.app.getSession().context;
        for (int i = 0; i < scribble.rows.length; i++) {
            ScribbleRow row = scribble.rows[i];
            // slice yields the channels of this row's range, and cells and channels are paired by
            // position: the j-th channel goes to the j-th cell.
            List<Channel> channels = row.model.slice(context.channels);
            for (int j = 0; j < channels.size(); j++) {
                row.cells[j].bind(channels.get(j), context);
            }
        }
        navigator.navigateTo(scribble);
        // scroll to the first row holding the selected channel
        int target = this.selectedIndex;
        for (int i = 0; i < scribble.rows.length; i++) {
            ScribbleRow row = scribble.rows[i];
            for (int j = 0; j < row.cells.length; j++) {
                ScribbleCell cell = row.getCell(target);
                if (cell != null) {
                    // The scroll brings the cell's top edge and its full height into view, and the
                    // return stops the search after the first match.
                    scribble.gridCells.scrollTo(0.0F, -cell.top, 0.0F, cell.height);
                    return;
                }
            }
        }
    }

    @Override
    protected final boolean isSelectable(Channel provider) {
        // Every channel can be selected on this page.
        return true;
    }

    public final int getStartIndex() {
        return 0;
    }

    public final int getEndIndex() {
        return -1;
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        MenuHelper.addCommonItems(menu);
    }

    @Override
    public final void onExit() {
        super.onExit();
        if (scribble != null) {
            scribble.release();
        }
    }

    final static class ScribbleStrip extends BasePanel implements Callback {

        final ListPanel header;

        public ScribbleStrip(Navigator navigator, ListModel context) {
            super(navigator);
            header = new ListPanel(navigator, context, this);
            addChild(header);
        }

        @Override
        public final void layoutContent(float left, float top, float width, float height) {
            header.setBounds(left, top, width, height);
        }

        @Override
        public final void onClick(int index) {
            close();
        }

    }

    final static class ScribbleGrid extends WidgetContainer implements PromptActionListener {
        final ScrollerBase gridCells;
        final ScribbleRow[] rows;

        public ScribbleGrid(Navigator navigator) {
            super(navigator);
            gridCells = new VerticalScroller(stage);
            List<ChannelRange> ranges = stage.app.getSession().context.layout.getRanges();
            // The number of rows is fixed at construction from the layout's ranges at that time.
            rows = new ScribbleRow[ranges.size()];
            for (int i = 0; i < rows.length; i++) {
                ChannelRange context = ranges.get(i);
                ScribbleRow t = new ScribbleRow(navigator, context, this);
                rows[i] = t;
                gridCells.addItem(t);
            }
            addChild(gridCells);
        }

        @Override
        public final void layout() {
            // Any orientation value other than 1 counts as horizontal and turns on each row's
            // expanded mode.
            boolean horizontal = stage.host.orientation != 1;
            BoxLayout stack = new ColumnLayout(0,
                    Dimens.gap * 2);
            stack.crossMode = 1;
            for (int i = 0; i < rows.length; i++) {
                ScribbleRow tubeWidget = rows[i];
                tubeWidget.expanded = horizontal;
                // The row is as wide as the grid, and the width decides how it sets its cells.
                tubeWidget.width = width;
                // The row's layout is invalidated so it is built again with the new width and
                // expanded flag.
                tubeWidget.invalidate();
                stack.addChild(tubeWidget);
            }
            stack.build().setBounds(left, top, width, 2.1474836E09F);
            gridCells.setBounds(left, top, width, height);
        }

        @Override
        public final void onAction(int index) {
            // The index is raised by one before use. Every row receives it, but only a row whose
            // range contains that channel clicks a cell.
            index++;
            for (ScribbleRow row : rows) {
                row.clickCell(index);
            }
        }

    }

    final static class ScribbleRow extends WidgetContainer {

        final ScribbleCell[] cells;
        boolean expanded;
        final ChannelRange model;
        private final TextLabel titleLabel;

        public ScribbleRow(Navigator navigator, ChannelRange model, PromptActionListener clickListener) {
            super(navigator);
            this.model = model;
            titleLabel = new TextLabel(navigator, model.label, 1);
            addChild(titleLabel);
            // There is one cell per channel in the range, so cell i stands for channel offset + i.
            cells = new ScribbleCell[model.count];
            for (int i = 0; i < cells.length; i++) {
                ScribbleCell c = new ScribbleCell(navigator, clickListener);
                cells[i] = c;
                addChild(c);
            }
        }

        @Override
        public final Child buildLayout() {
            BoxLayout root;
            float columnWidth = Dimens.unitWidth * 4.4f;
            float padding = Dimens.gap * 2;
            // A single column is used when the row is expanded and narrower than two columns of
            // 4.4 units each. Otherwise cells go in pairs, so 5 cells give the pairs (0,1), (2,3)
            // and (4, preview).
            if (expanded && width < columnWidth * 2) {
                root = new ColumnLayout(0, padding);
                root.crossMode = 1;
                for (int i = 0; i < cells.length; i++) {
                    root.addChild(cells[i]);
                }
            }
            else {
                root = new ColumnLayout(0, padding);
                root.crossMode = 1;
                for (int i = 0; i < cells.length; i++) {
                    BoxLayout clipLayout = new RowLayout(2, padding);
                    ScribbleCell cell = cells[i];
                    clipLayout.addChild(cell);
                    // The second cell of the pair is taken in the same pass, and the loop's own
                    // increment then moves on to the next pair.
                    i++;
                    if (i < cells.length) {
                        clipLayout.addChild(cells[i]);
                    }
                    else {
                        // An odd last cell is paired with a ModelPreview of itself, so every pair
                        // row has two slots.
                        clipLayout.addChild(new ModelPreview(stage, cell));
                    }
                    clipLayout.build();
                    root.addChild(clipLayout);
                }
            }
            BoxLayout stack = new ColumnLayout(0, Dimens.gap);
            stack.crossMode = 1;
            stack.addChild(titleLabel);
            stack.addChild(new PaddedLayout(root.build()).build());
            return stack.build();
        }

        public final void clickCell(int channelIndex) {
            ScribbleCell cell = getCell(channelIndex);
            // A row without that channel ignores the click. Otherwise the name input's click
            // handler runs with code 0.
            if (cell != null) {
                (cell.nameLabel).onClick(0);
            }
        }

        public final ScribbleCell getCell(int column) {
            if (!model.contains(column)) {
                return null;
            }
            // Example: with offset 8, column 10 maps to cells[2].
            return cells[column - model.offset];
        }
    }

    final static class ScribbleCell extends WidgetContainer implements Callback {
        private Channel cellItem;
        private ChannelRegistry cellTarget;
        private final TextLabel titleLabel;
        private final SliderControl iconLabel;
        final StripIndicator indicator;
        protected final TextInputControl nameLabel;
        private final ColorButton valueLabel;
        private final TextControl iconState;
        private final ScaleTicks layout;

        public ScribbleCell(Navigator navigator, PromptActionListener clickListener) {
            super(navigator);
            titleLabel = new TextLabel(stage, "");
            valueLabel = new ColorButton(stage, 0);
            iconState = new TextControl(stage);
            iconLabel = new SliderControl(stage, iconState, "Icon");
            indicator = new StripIndicator(stage);
            nameLabel = new TextInputControl(stage, "");
            layout = new ScaleTicks(navigator, stage.app.getSession().context);
            // The scale is set to half the usual scale width.
            layout.setWidth(Dimens.scaleWidth * 0.5f);
            valueLabel.callback = this;
            iconLabel.index = 1;
            iconLabel.clickListener = this;
            nameLabel.valueListener = clickListener;
            addChild(indicator);
            addChild(titleLabel);
            addChild(valueLabel);
            addChild(nameLabel);
            addChild(iconLabel);
            addChild(layout);
        }

        public final void bind(Channel tap, ProcessContext<?> provider) {
            cellItem = tap;
            cellTarget = provider.layout;
            nameLabel.value = tap.mode.index;
            // The name with its fallback is used for both the input's title and the label.
            String name = tap.config.nameParam.getWithFallback();
            nameLabel.title = name;
            titleLabel.setText(name);
            iconState.setTextSource(tap.config.tag);
            valueLabel.bind(tap.config.color, provider.palette.swatches());
            nameLabel.bindTextSource(tap.config.nameParam);
            layout.setSignal(tap.getInputSends());
        }

        @Override
        public final Child buildLayout() {
            BoxBuilder stack = new BoxBuilder(Dimens.gap);
            BoxLayout main = new RowLayout(0, Dimens.gap);
            main.crossMode = 1;
            main.addChild(titleLabel);
            main.addChild(layout);
            main.addChild(valueLabel);
            // The icon control is added only when bind has given iconState a tag source. This
            // means layouts built before any bind leave it out.
            if (iconState.hasSource()) {
                main.addChild(iconLabel);
            }
            stack.add(main.build());
            stack.content = nameLabel;
            stack.build();
            // Every cell is sized to 4 units wide by 1 unit high, whatever its text.
            stack.setSize(4 * Dimens.unitWidth, Dimens.unitHeight);
            // The indicator and the text stack are combined in one NodeLayout with mode 1.
            NodeLayout row = new NodeLayout(null, indicator, stack);
            row.layoutMode = 1;
            return row.build();
        }

        @Override
        public final void onClick(int code) {
            // Code 0 opens a colour picker that writes to the channel's colour property. Any other
            // code opens a list built from the registry's source catalog.
            if (code == 0) {
                Property<Integer> selectValueState =
                        cellItem.config.color;
                ColorPickerPanel selector = new ColorPickerPanel(stage);
                selector.selectionListener = selectValueState;
                selector.setTitle2(cellItem.toString());
                selector.show();
                return;
            }
            ScribbleStrip buildEffectTube = new ScribbleStrip(stage, cellTarget.getSourceCatalog());
            buildEffectTube.setTitle2(cellItem.toString());
            Property<String> selectorState = cellItem.config.tag;
            buildEffectTube.header.selection = selectorState;
            // The list preselects the channel's current tag before it is shown.
            buildEffectTube.header.selectValue(selectorState.getValue(), null);
            buildEffectTube.show();
        }

    }
}
