/*
 * Edits two keys of the target with no action list: visibleChannels, from an Inherit entry
 * followed by palette channel names, and layerOffset, from -1, 0 or 1. bind ties both selectors to
 * the target after the base bind sets it. layout stacks the two label and selector rows, each
 * paired with its own spacer, in one column that fills the panel. refresh does nothing, since this
 * panel shows no action rows.
 */
package lorviDex.settings4;

import lorviDex.binding.OptionBinding;
import lorviDex.chooser.Spacer;
import lorviDex.items.Item;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.LayoutNode;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.palette.Palette;
import lorviDex.selector2.ListSelector;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

/**
 * Settings panel showing visible channels and layer offset selectors (no action list).
 *
 * @see SettingsPanelBase
 */
public final class ChannelPanel extends SettingsPanelBase {

    private final ListSelector channelsSelector = new ListSelector(stage);
    private final TextLabel channelsLabel = new TextLabel(stage, "Visible channels:");
    private final Spacer channelsSection = new Spacer(stage);

    private final ListSelector offsetSelector = new ListSelector(stage);
    private final TextLabel offsetLabel = new TextLabel(stage, "Layer offset:");
    private final Spacer offsetSection = new Spacer(stage);

    public ChannelPanel(Navigator nav) {
        super(nav);
        addChild(channelsSection);
        addChild(offsetSection);
        addChild(channelsSelector);
        addChild(channelsLabel);
        addChild(offsetLabel);
        addChild(offsetSelector);
    }

    @Override
    public final void refresh(Item<?> item) {}

    @Override
    public final void bind(Item<?> item, Callback cb, IndexedTarget it, SizeListener sl) {
        super.bind(item, cb, it, sl);

        // Needs at least 30 channel names, or arraycopy throws; names past the thirtieth are left
        // out.
        Option<String>[] channelNames = Palette.channelNames();
        // Thirty-one slots: index 0 holds Inherit with value -1 and indexes 1 to 30 hold the first
        // thirty channel names.
        Option[] allOptions = new Option[31];
        allOptions[0] = Option.of("Inherit", -1);
        System.arraycopy(channelNames, 0, allOptions, 1, 30);
        channelsSelector.bindOptions(new OptionBinding("visibleChannels", target), allOptions);

        offsetSelector.bindOptions(
                new OptionBinding("layerOffset", target),
                new Option[]{Option.of("-1", -1), Option.of("0", 0), Option.of("1", 1)});
    }

    @Override
    public final void layout() {
        // The label heights are reset to two row heights on every layout pass.
        channelsLabel.setHeight(Dimens.rowHeight * 2.0f);
        offsetLabel.setHeight(Dimens.rowHeight * 2.0f);

        BoxLayout outer = new ColumnLayout(0, Dimens.gap);

        BoxLayout channelRow = new RowLayout(0, Dimens.gap);
        channelRow.addChild(channelsLabel);
        channelRow.addChild(channelsSelector);
        // No heading node is passed; the label sits inside the row beside its selector instead.
        Child channelCol = new NodeLayout(null, channelsSection, channelRow.build()).build();
        outer.addChild(channelCol);

        BoxLayout offsetRow = new RowLayout(0, Dimens.gap);
        offsetRow.addChild(offsetLabel);
        offsetRow.addChild(offsetSelector);
        Child offsetCol = new NodeLayout(null, offsetSection, offsetRow.build()).build();
        outer.addChild(offsetCol);

        LayoutNode layout = outer.build();
        // Unlike ActionListPanel, the column takes the full width and height with no gap removed.
        layout.setBounds(left, top, width, height);
    }
}
