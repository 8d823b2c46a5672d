/*
 * Shows one palette layer, chosen by layerId, as an editing screen. onEnter builds a LayerPanel
 * only when none exists: a reorderable list of the layer's items, a mix view with one toggle per
 * session channel, and a target picker. onExit releases the panel and drops it. Rename, reset and
 * remove change channelList and then call onExit followed by onEnter, so the panel is rebuilt from
 * current data. Menu ids from buildMenu go to handleKey. Header clicks go to onClick, and row taps
 * go to onChange. The layer index is saved under "layerId" and restored from it.
 */
package lorviDex.layer;

import lorviDex.info.InfoTable;
import lorviDex.binding2.ConvertingProperty;
import lorviDex.binding2.FormatStringProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.BaseProperty;
import lorviDex.property.FallbackProperty;
import lorviDex.process.ProcessContext;
import lorviDex.channel3.ChannelStrip;
import lorviDex.chooser.ModelPreview;
import lorviDex.control2.Button;
import lorviDex.control2.Panel;
import lorviDex.item.EmptyItem;
import lorviDex.item.Item;
import lorviDex.item.ItemFactory;
import lorviDex.palette.LayerData;
import lorviDex.channel.ChannelListener;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.option.Option;
import lorviDex.option.Selector;
import lorviDex.events.ChangeDispatcher;
import lorviDex.mixer5.ReorderList;
import lorviDex.mixer5.SectionList;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.view.PanelLifecycle;
import lorviDex.app.App;
import lorviDex.overview.OverviewBar;
import lorviDex.label.TextLabel;
import lorviDex.param.ParamSpec;
import lorviDex.selector2.ListSelector;
import lorviDex.screen.Navigator;
import lorviDex.menu.ActivityRequest;
import lorviDex.activity.Activity2;
import lorviDex.ui3.DialogBuilder;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.OptionPanel;
import lorviDex.util.ArrayBuilder;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing the items of one channel layer.
 */
public final class ChannelLayer extends Activity2 implements Callback, IndexedTarget {

    /**
     * Stores the layer index; readState may replace it when saved state is restored.
     */
    public ChannelLayer(App app, int layerId) {
        super(app, 20);
        this.layerId = layerId;
    }

    /**
     * Index passed to app.palette.layerAt in onEnter, and handed on to each IdcaChannelScreen
     * opened from here.
     */
    public int layerId;

    /**
     * Keeps the current layerId when the table has no "layerId" entry.
     */
    @Override public final void readState(InfoTable infoTable) {
        this.layerId = infoTable.getInt("layerId", layerId);
    }

    @Override public final void writeState(InfoTable infoTable) {
        infoTable.putInt("layerId", layerId);
    }

    /**
     * Runs on every entry. channelList is looked up again each time, but the panel and its
     * bindings are built only when panel is null, which is after construction or after onExit.
     */
    @Override public final void onEnter() {
        navigator.toast("Layer Setup");
        navigator.alert("Overview");

        // The cap only affects the label text: with 40 session channels the label reads "of 32".
        final int channelLimit = Math.min(session.context.channels.length, 32);
        channelList = app.palette.layerAt(layerId);
        if (panel == null) {
            panel = new LayerPanel(navigator, channelList, this, this);
            ProcessContext<?> pc = session.context;
            // The %s takes channelCount, so 5 items with 12 channels shows "Drag to change
            // order\n5 of 12".
            String str = "Drag to change order\n%s of " + channelLimit;
            panel.valueLabel.bind(
                new FormatStringProperty().configure(str, new Property[]{panel.channelCount}));

            // one toggle per mix entry, switching the entry on this layer for the selected channel
            LayerPanel.MixView mixView = panel.mixView;
            LayerData channels = panel.channels;
            Property<Integer> row = panel.selectedChannel;
            ProcessContext<?> mixContext = session.context;
            int length = mixContext.channels.length;
            // Each gate i reads and writes whether channel i is on this layer for the row held in
            // selectedChannel.
            Property[] gates = new Property[length];
            for (int i = 0; i < length; i++) {
                gates[i] = mixView.new ChannelToggle(channels, i, mixContext, row);
            }
            mixView.mix.applyGates(gates);

            // LayerPanel.release removes this listener again.
            channelList.addListener(panel);
            panel.labels.clear();
            // The first label is the session's current mix, with index -1. Only the hidden send
            // options follow it.
            ParamSpec pi = currentMix(pc, session.selection);
            panel.labels.add(Option.of(pi, -1));
            for (Option<ParamSpec> o : pc.sendOptions) {
                if (o.value.isHidden()) {
                    panel.labels.add(o);
                }
            }
            // One extra slot for the leading "Any" entry. Its index -99 matches the initial value
            // of selectedChannel and the "Any" case in ItemLabelSource.
            ArrayBuilder<Option> ab = new ArrayBuilder<>(Option.class,
                    panel.labels.size() + 1);
            ab.add(Option.of("Any", -99));
            for (Option<ParamSpec> o : panel.labels) {
                ParamSpec f = o.value;
                ab.add(Option.of(f.getName().getWithFallback(), o.index));
            }
            // The picker writes into selectedChannel, and LayerPanel.dataChanged sends any value
            // other than -99 back to -99.
            panel.channelPicker.bindOptions(panel.selectedChannel, ab.items);
            panel.refreshItems();
        }
        // Runs whether the panel was just built or reused.
        navigator.navigateTo(panel);
    }

    /**
     * The panel shown by ChannelLayer. It keeps one Panel row per layer item and republishes the
     * item count through channelCount.
     */
    static final class LayerPanel extends WidgetContainer implements
                ChangeListener, ChannelListener, PanelLifecycle {

        /**
         * Pool of row widgets, resized in refreshItems to match channels.items().
         */
        private final List<Panel> items = new ArrayList<>();
        final MixView mixView = new MixView(stage);
        private final OverviewBar overviewBar = new OverviewBar(stage);
        final ListSelector channelPicker = new ListSelector(stage);
        private final TextLabel targetLabel = new TextLabel(stage, "Target Mix:");

        final TextLabel valueLabel = new TextLabel(stage, "");
        /**
         * -99 stands for "Any", the same value used by the picker and ItemLabelSource.
         */
        final Property<Integer> selectedChannel = BaseProperty.of(-99);
        final Property<Integer> channelCount = BaseProperty.of(0);
        final List<Option<ParamSpec>> labels = new ArrayList<>();
        final LayerData channels;

        final private ReorderList listView;
        private final TextLabel nameField;
        private final Button header;

        /**
         * Listens to selectedChannel. A value other than -99 dispatches a message and resets the
         * value to -99, which fires this method again with -99 and then does nothing.
         */
        @Override public final void dataChanged(Object o1, Object o2) {
            int i = (Integer) o1;
            if (i != -99) {
                ChangeDispatcher.dispatch("Only available in pro version", 0);
                selectedChannel.setValue(-99, this);
            }
        }

        /**
         * Header clicks go to callback, which is ChannelLayer.onClick, and row events from the
         * reorder list go to handler. channelCount is seeded here and updated again in
         * refreshItems.
         */
        public LayerPanel(Navigator navigator, LayerData list,
                          IndexedTarget handler, Callback callback) {
            super(navigator);
            channels = list;
            channelCount.setValue(list.count(), this);
            listView = new ReorderList(navigator, this);
            listView.listener = handler;
            nameField = new TextLabel(navigator, "Name:");
            header = new Button(navigator, list.name(), 0);
            header.clickListener = callback;
            addChild(overviewBar);
            addChild(header); addChild(nameField); addChild(listView);
            addChild(valueLabel); addChild(mixView);
            addChild(channelPicker);
            addChild(targetLabel);
            selectedChannel.addListener(this);
        }

        /**
         * Undoes the channels.addListener(panel) call made in ChannelLayer.onEnter.
         */
        @Override public final void release() {
            channels.removeListener(this);
            super.release();
        }

        /**
         * Top row holds the name label, header, preview, target label and picker. The middle node
         * holds the overview bar and mix view with weight 1 and span 2. The bottom column holds
         * the count label over a list 1.5 item heights tall. Bounds are applied last to the whole
         * box.
         */
        @Override public final void layout() {
            BoxBuilder b = new BoxBuilder(Dimens.spacing);
            BoxLayout l = new RowLayout(0, Dimens.spacing);
            l.addChild(nameField);
            l.addChild(header);
            l.addChild(new ModelPreview(stage));
            l.addChild(targetLabel);
            l.addChild(channelPicker);
            b.setTop(l.build());
            NodeLayout n = new NodeLayout(null, overviewBar, mixView);
            n.weight = 1; n.span = 2;
            b.content = n.build();

            listView.setHeight(Dimens.itemHeight * 1.5f);
            valueLabel.setMaxWidth(width);
            l = new ColumnLayout(0, Dimens.spacing);
            l.crossMode = 1;
            l.addChild(valueLabel);
            l.addChild(listView);
            b.setBottom(l.build());
            b.setBounds(left, top, width, height);
        }

        /**
         * A drop onto the same index leaves the layer untouched.
         */
        @Override public final void onReorder(int i1, int i2) {
            if (i1 != i2) {
                channels.move(i1, i2);
            }
        }

        @Override public final void onShow() {
            refreshItems();
        }

        @Override public final void onHide() {
            refreshItems();
        }

        /**
         * Resizes the pool to the item count, adding at the end or removing from the front.
         * Example: 5 rows and 3 items give r = -2, so index 0 is removed twice. Then every row is
         * rebound to the item at its position.
         */
        final synchronized void refreshItems() {
            int count = channels.items().size();
            channelCount.setValue(count, this);
            int r = count - items.size();
            if (r > 0) {
                for (int i = 0; i < r; i++) {
                    Panel panel = new Panel(stage);
                    items.add(panel);
                }
            }
            if (r < 0) {
                for (; r < 0; r++) {
                    items.remove(0);
                }
            }
            listView.children.clear();
            listView.children.addAll(items);
            ProcessContext<?> pc = stage.app.getSession().context;
            for (int i = 0; i < items.size(); i++) {
                Panel ps = items.get(i);
                // Drops the row's previous binding before it is bound to what may be a different
                // item.
                ps.release();
                Item item = channels.items().get(i);
                // Items without a source are shown as "Blank" and get no binding.
                if (item.source == null) {
                    ps.setText("Blank");
                }
                else {
                    ps.bind(item.source, pc);
                    // Two lines of text: the source's name parameter, and the item's level
                    // resolved against labels.
                    ps.setText(new FormatStringProperty()
                            .configure("%s\n%s", new Property[]{
                                    item.source.config.nameParam.createLink(),
                                    new ItemLabelSource(item.level, labels)}));
                }
            }
            // Skips layout until the panel has been given a width.
            if (width > 0) {
                layout();
            }
        }

        /**
         * Wraps a SectionList built from the session context at construction and gives it all of
         * its own bounds.
         */
        static final class MixView extends WidgetContainer {

            final SectionList mix = new SectionList(stage, stage.app.getSession().context);

            public MixView(Navigator navigator) {
                super(navigator);
                addChild(mix);
            }

            @Override public final void layout() {
                mix.setBounds(left, top, width, height);
            }

            /**
             * Boolean view of whether channelIndex is present in the layer at the row held in
             * source, which is selectedChannel.
             */
            final class ChannelToggle extends ConvertingProperty {

                private final LayerData channels;
                private final int channelIndex;
                private final ProcessContext<?> context;

                /**
                 * true adds an item only when hasRoom allows it. Otherwise it shows a message and
                 * returns without notifying, so the value read stays false. false removes the
                 * channel at that row.
                 */
                @Override public final void setValue(Object o, Object sender) {
                    if ((Boolean) o) {
                        if (!channels.hasRoom()) {
                            ChangeDispatcher.dispatch("Channel limit reached", 0);
                            return;
                        }
                        channels.add(ItemFactory.createFromArray(channelIndex, context,
                                ((Integer) source.getValue()).intValue()));
                        notifyListeners(sender);
                        return;
                    }
                    channels.removeChannel(channelIndex, ((Integer) source.getValue()).intValue());
                    notifyListeners(sender);
                }

                ChannelToggle(LayerData channels, int channelIndex, ProcessContext<?> context,
                              Property<Integer> row) {
                    super(row);
                    this.channels = channels;
                    this.channelIndex = channelIndex;
                    this.context = context;
                }

                /**
                 * true exactly when findChannel returns an item for this channel and row.
                 */
                @Override public final Object getValue() {
                    return channels.findChannel(channelIndex, ((Integer) source.getValue()).intValue()) != null;
                }
            }
        }
    }

    /**
     * "Add" submenu holds id 8 (IDCA) and id 6 (blank element) in group 2. "Reset" is id 17 at
     * order 5 in group 0. handleKey matches these ids.
     */
    @Override public final void buildMenu(ActivityRequest request) {
        int id = 19;
        ActivityRequest parent = request.addSubmenu("Add", id);
        id = 8;
        int groupId = 2;
        int order = -1;
        parent.addItem(id, "IDCA", order, groupId);
        id = 6;
        parent.addItem(id, "Blank Element", order, groupId);
        id = 17;
        groupId = 0;
        request.addItem(id, "Reset", 5, groupId);
    }

    /**
     * Returns true for ids 17, 8 and 6, and false for every other id so it can be handled
     * elsewhere.
     */
    @Override public final boolean handleKey(int id) {
        if (id == 17) {
            MessageDialog dialog = new MessageDialog(navigator);
            dialog.setTitle2("Reset layer");
            dialog.setMessage("This will remove all items from this layer.\nContinue?");
            // The reset only happens after confirmation. The No button has no action.
            dialog.addConfirmButton("Yes", arg -> resetLayer(arg));
            dialog.addCancelButton("No", null);
            dialog.show();
        }
        else if (id == 8) {
            // Adds a strip built from the session parameters. The editor then opens on the
            // position returned by addChannel.
            ChannelStrip strip = new ChannelStrip(session.context.parameters);
            int pos = channelList.addChannel(strip);
            IdcaChannelScreen editor = new IdcaChannelScreen(app, layerId);
            editor.channelId = pos;
            navigator.navigateTo(editor);
        }
        else if (id == 6) {
            // channelList is assigned in onEnter. A full layer gets a message instead of a blank
            // item.
            if (channelList != null) {
                if (channelList.hasRoom()) {
                    channelList.add(new EmptyItem());
                }
                else {
                    ChangeDispatcher.dispatch("Channel limit reached", 0);
                }
            }
        }
        else return false;
        return true;
    }

    /**
     * Header button click. Opens a text dialog prefilled with the current layer name and passes
     * the result to renameLayer.
     */
    @Override public final void onClick(int id) {
        DialogBuilder builder = new DialogBuilder(navigator, navigator.host.dialogs);
        builder.addItem(20);
        builder.title = "Layer name";
        builder.message = channelList.name();
        builder.subtitle = "Enter a new layer name";
        builder.build(this::renameLayer);
    }

    /**
     * The header button captures the name when the panel is constructed, so the panel is rebuilt
     * to show the new name.
     */
    private boolean renameLayer(String s) {
        channelList.setName(s);
        onExit();
        onEnter();
        return true;
    }

    /**
     * The dialog argument is not used. Rebuilding refreshes the now empty list.
     */
    private void resetLayer(int i) {
        channelList.reset();
        onExit();
        onEnter();
    }

    /**
     * Removes straight from the item list, then rebuilds the panel so the rows and count follow.
     */
    private void removeItem(int position) {
        channelList.items().remove(position);
        onExit();
        onEnter();
    }

    public final int getItemCount() {
        return 0;
    }

    /**
     * Row tap from the reorder list. Out-of-range indices are ignored. Items with a source offer
     * Edit and Delete, and others offer only Delete. The chosen option's position arrives as
     * state.
     */
    @Override public final void onChange(int index) {
        if (index < 0 || index >= channelList.count()) return;
        OptionPanel p = new OptionPanel(navigator);
        p.setTitle2(channelList.nameAt(index));
        String[] items;
        if (channelList.items().get(index).hasSource()) {
            items = new String[]{
                "Edit",
                "Delete"
            };
        }
        else {
            items = new String[]{
                "Delete"
            };
        }
        p.setOptions(items, state ->
                handleItemChoice(index, state));
        p.show();
    }

    /**
     * For sourced items, choice 0 is Edit, which opens the editor with the item's id, and any
     * other choice deletes. For items without a source, choice 0 is Delete.
     */
    private void handleItemChoice(int index, int source) {
        Item channel = this.channelList.items().get(index);
        if (channel.hasSource()) {
            if (source == 0) {
                IdcaChannelScreen editor = new IdcaChannelScreen(app, layerId);
                editor.channelId = channelList.items().get(index).id;
                navigator.navigateTo(editor);
                return;
            }
            removeItem(index);
            return;
        }
        // items without a source only offer "Delete"
        if (source == 0) {
            removeItem(index);
        }
    }

    /**
     * Read-only text property that turns an item level into a label: -99 gives "Any", -100 gives
     * "None", a level found among the options gives that parameter's name, and anything else gives
     * "N/A".
     */
    static final class ItemLabelSource extends ConvertingProperty {

        /**
         * Set in getValue. Until then attach and detach do nothing.
         */
        private FallbackProperty<String> labelSource;

        protected final Selector labelRegistry = new Selector();
        private final int channelIndex;
        private final Option<ParamSpec>[] labelOptions;

        @Override public final void attach() {
            if (labelSource != null) {
                labelSource.addListener(this);
            }
        }

        @Override public final void detach() {
            if (labelSource != null) {
                labelSource.removeListener(this);
            }
        }

        @SuppressWarnings({"unchecked"})
        public ItemLabelSource(int channelIndex, List<Option<ParamSpec>> options) {
            super(null);
            this.channelIndex = channelIndex;
            // The options are copied into an array, so later changes to the panel's labels list
            // are not seen here.
            labelOptions = options.toArray(new Option[0]);
            this.labelRegistry.setOptions(labelOptions);
        }

        @Override public final Object getValue() {
            if (channelIndex == -99) {
                return "Any";
            }
            if (channelIndex == -100) {
                return "None";
            }
            // Maps the level to a position among labelOptions. A missing level yields a negative
            // position and "N/A".
            int index = labelRegistry.indexOf(channelIndex);
            if (index < 0 || index >= labelOptions.length)
                return "N/A";
            ParamSpec spec = labelOptions[index].value;
            labelSource = spec.getName();
            // re-register so listeners follow the newly resolved name
            if (listeners.size() > 0) {
                detach();
                attach();
            }
            return labelSource.getWithFallback();
        }

        @Override public final void setValue(Object o, Object sender) {

        }
    }

    /**
     * Does nothing when no panel exists. Otherwise the next onEnter builds a new panel.
     */
    @Override public final void onExit() {
        if (panel != null) {
            panel.release();
            panel = null;
        }
    }

    /**
     * The mix the session works on: the target of its first selected mix, else its first channel.
     */
    private static ParamSpec currentMix(ProcessContext<?> pc, lorviDex.selection.SelectionState selection) {
        // Uses -1 when there is no selection. Otherwise it uses the first selected entry.
        final int mix = selection == null || selection.selection.isEmpty() ? -1 : selection.selection.get(0);
        final ParamSpec target = pc.getBusMaster(mix);
        // Falls back to the first channel when getBusMaster finds no target.
        return target != null ? target : pc.channels[0];
    }

    /**
     * Null before the first onEnter and after each onExit.
     */
    private LayerPanel panel;
    /**
     * Assigned from the palette in every onEnter call and null before the first one.
     */
    private LayerData channelList;
}
