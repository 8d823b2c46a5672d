/*
 * Lets the user edit an item's label, margin and two visibility choices and, when the item has
 * actions, shows its action list with an add button below a model preview. bind stores the item
 * through the base class, gives the callbacks to the list editor and the button, then binds each
 * control to a named key of the target table. refresh rebuilds the list rows from the item's
 * actions. layout stacks the preview over the optional action box, then places a column of setting
 * rows inside the preview's bounds. Subclasses change those rows by overriding createLayoutItems
 * and createActionItems.
 */
package lorviDex.settings4;

import lorviDex.binding.OptionBinding;
import lorviDex.binding.TextBinding;
import lorviDex.control2.Button;
import lorviDex.chooser.Spacer;
import lorviDex.input.TextInputControl;
import lorviDex.items.Item;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.LayoutNode;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.view.ViewNode;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.chooser.ModelPreview;
import lorviDex.selector2.ListSelector;
import lorviDex.panels.TabView;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings panel with an action list and label, margin
 * and visibility settings.
 *
 * @see SettingsPanelBase
 */
public class ActionListPanel extends SettingsPanelBase implements SizeListener {

    private final TextLabel layoutLabel = new TextLabel(stage, "Layout");
    private final TextLabel labelHeading = new TextLabel(stage, "Label");
    private final TextInputControl labelField = new TextInputControl(stage, "Label");
    private final TextLabel visibilityLabel = new TextLabel(stage, "Visibility");
    private final ListSelector sofVisibilitySelector = new ListSelector(stage);
    private final ListSelector orientationVisibilitySelector = new ListSelector(stage);
    protected final TextLabel marginLabel = new TextLabel(stage, "Margin");
    protected final ListSelector marginSelector = new ListSelector(stage);

    private final TabView actionListEditor = new TabView(stage, this);
    private final TextLabel actionsLabel = new TextLabel(stage, "Actions");
    private final Button addActionButton = new Button(stage, "Add Action", -1);

    private final TextLabel behaviourLabel = new TextLabel(stage, "Behaviour");
    private final Spacer headerSection = new Spacer(stage);
    private final Spacer itemsSection = new Spacer(stage);
    private final Spacer extraSection;

    public ActionListPanel(Navigator nav) {
        super(nav);
        extraSection = new Spacer(stage);

        addChild(itemsSection);
        addChild(extraSection);
        addChild(headerSection);

        addChild(actionsLabel);
        addChild(addActionButton);
        addChild(actionListEditor);

        addChild(layoutLabel);
        addChild(labelField);
        addChild(labelHeading);
        addChild(sofVisibilitySelector);
        addChild(orientationVisibilitySelector);
        addChild(visibilityLabel);
        addChild(behaviourLabel);
        addChild(marginLabel);
        addChild(marginSelector);

        // The field is made 2.5 times its measured single height, so a measured height of 20 gives
        // a field 50 high.
        labelField.setHeight(2.5f * labelField.measure().y);
        labelField.multiline = true;
    }

    @Override
    public void bind(Item<?> item, Callback cb, IndexedTarget it, SizeListener sl) {
        // Must run first: the base bind sets target from the item's action, and every binding
        // below reads target.
        super.bind(item, cb, it, sl);
        // Only an item with actions gets a wired list; otherwise the editor is disabled, and
        // layout checks its enabled flag to leave out the whole action box.
        if (item.getSize() > 0) {
            // The same callback serves clicks on list rows and on the add button.
            actionListEditor.list.clickListener = cb;
            actionListEditor.setListener(it);
            addActionButton.clickListener = cb;
            refresh(item);
        } else {
            actionListEditor.setEnabled(false);
        }

        // Offers the labels "0" to "3" for the margin key of the target.
        marginSelector.bindValueWithLabels(new OptionBinding("margin", target), new String[]{"0", "1", "2", "3"});

        labelField.bindTextSource(new TextBinding("label", target));
        // Stores 0, 1 or 2 under the vsc key; the vs selector below uses the same three values for
        // orientation.
        sofVisibilitySelector.bindOptions(
                new OptionBinding("vsc", target),
                new Option[]{
                        Option.of("Always", 0),
                        Option.of("Only SoF", 1),
                        Option.of("Not SoF", 2)});
        orientationVisibilitySelector.bindOptions(
                new OptionBinding("vs", target),
                new Option[]{
                        Option.of("Always", 0),
                        Option.of("Landscape", 1),
                        Option.of("Portrait", 2)});
    }

    @Override
    public void refresh(Item<?> item) {
        // Clears the old rows first, so repeated refreshes never leave duplicates; one row is then
        // added per action, labelled with its label.
        actionListEditor.list.children.clear();
        for (ViewNode node : item.getActions()) {
            actionListEditor.addItem(node.getLabel());
        }
        actionListEditor.refreshIfSized();
    }

    @Override
    public final void layout() {
        float gap = Dimens.gap;

        // The preview gets weight 1.0 and the action box, when present, weight 0.5.
        StackLayout root = new StackLayout(1);

        ModelPreview preview = new ModelPreview(stage);
        root.addWeighted(preview, 1.0f);

        // False after bind was given an item with no actions, so only the preview remains in the
        // stack.
        if (actionListEditor.enabled) {
            BoxBuilder bBuilder = new BoxBuilder(gap * 2.0f);

            ColumnLayout column = new ColumnLayout(0, gap);
            column.crossMode = 1;
            column.addChild(actionsLabel);
            column.addChild(addActionButton);
            bBuilder.content = column;

            PaddedLayout borderLayout = new PaddedLayout(actionListEditor);
            // The padded list editor is paired with headerSection and placed under the label and
            // the button.
            column.addChild(new PairLayout(borderLayout.build(), headerSection).build());
            column.build();

            bBuilder.build();

            root.addWeighted(bBuilder, 0.5f);
        }

        root.build();
        // The stack is built before its bounds are set, and is one gap smaller in both directions
        // than the panel.
        root.setBounds(left, top, width - gap, height - gap);

        // The setting rows go inside the preview's area, one gap in from the left, so a gap of 8
        // and a preview 400 wide give rows 384 wide.
        float x = left + gap;
        float y = top;
        float w = preview.width - 2 * gap;
        float h = preview.height - gap;

        float g = Dimens.gap;
        ColumnLayout vLayout = new ColumnLayout(2, 0f);
        vLayout.crossMode = 1;

        // Four gaps between items in a row: a gap of 8 gives 32.
        float unit = 4.0f * g;

        RowLayout hLayout = new RowLayout(0, unit);
        hLayout.crossMode = 2;

        ColumnLayout headerLayout = new ColumnLayout(0, 0.0f);
        headerLayout.addChild(layoutLabel);

        List<Child> layoutItems = createLayoutItems();

        // Rounds up so a partial last row still gets built: 3 items give 1 row, 5 give 2, and 0
        // give none.
        int numRows = (int) Math.ceil(layoutItems.size() / 4.0);
        BoxLayout gridLayout = new ColumnLayout(0, Dimens.gap);

        for (int r = 0; r < numRows; r++) {
            RowLayout row = new RowLayout(0, unit);
            row.crossMode = 2;

            // Up to four items per row
            int idx = r << 2;
            // The shift multiplies the row index by four; with 5 items, row 1 starts at index 4
            // and holds the single item left.
            int count = Math.min(4, layoutItems.size() - idx);

            for (int i = 0; i < count; i++) {
                row.addChild(layoutItems.get(idx + i));
            }

            gridLayout.addChild(row.build());
        }

        // The finished grid is padded, paired with itemsSection, and placed under the Layout
        // heading.
        PaddedLayout pLayout = new PaddedLayout(gridLayout.build());
        PairLayout cLayout = new PairLayout(pLayout.build(), itemsSection);

        headerLayout.addChild(cLayout.build());

        vLayout.addChild(headerLayout.build());

        hLayout = new RowLayout(0, unit);
        hLayout.crossMode = 2;

        ColumnLayout behaviourColumn = new ColumnLayout(0, 0);
        behaviourColumn.addChild(behaviourLabel);

        // Subclasses supply these; the base list is empty.
        layoutItems = createActionItems();
        for (Child child : layoutItems) {
            hLayout.addChild(child);
        }

        pLayout = new PaddedLayout(hLayout.build());
        cLayout = new PairLayout(pLayout.build(), extraSection);

        behaviourColumn.addChild(cLayout.build());

        // The Behaviour heading is shown only when a subclass supplies at least one action item,
        // so the base panel never shows it.
        if (layoutItems.size() > 0) {
            vLayout.addChild(behaviourColumn.build());
        }
        // The whole column is built and given the preview-derived bounds worked out above.
        vLayout.build().setBounds(x, y, w, h);
    }

    /**
     * Gives three rows: label, margin, and visibility with its two selectors. Subclasses call this
     * and append, or return their own list to replace it.
     */
    protected List<Child> createLayoutItems() {
        List<Child> layoutItems = new ArrayList<Child>();
        layoutItems.add(createRow(labelHeading, labelField));
        layoutItems.add(createRow(marginLabel, marginSelector));
        layoutItems.add(createRow(visibilityLabel, sofVisibilitySelector, orientationVisibilitySelector));
        return layoutItems;
    }

    /**
     * Returns a new mutable list, so an override can call this and add to the result.
     */
    protected List<Child> createActionItems() {
        return new ArrayList<Child>();
    }

    /**
     * Stacks the first argument above the controls in one column with no spacing, whatever row it
     * heads.
     */
    protected static LayoutNode createRow(Child visibilityLabel, Child... controls) {
        LayoutNode vLayout;
        ColumnLayout lLayout9 = new ColumnLayout(0, 0.0f);
        lLayout9.addChild(visibilityLabel);
        for (Child control : controls) {
            lLayout9.addChild(control);
        }
        vLayout = lLayout9.build();
        return vLayout;
    }

    /**
     * Forwards reorders of the action list to the listener given to bind. They are ignored before
     * bind or when no listener was given.
     */
    @Override
    public final void onReorder(int w, int h) {
        if (listener != null) {
            listener.onReorder(w, h);
        }
    }
}
