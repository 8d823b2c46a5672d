/*
 * Binds a channel to one of two equalizer editors and a bottom panel of controls. bind decides
 * whether the type selector is shown, picks the initial equalizer type, points the source picker
 * at the context's delay control and rebuilds one control per routing effect. selectBand releases
 * every editor, then enables either the graphic band sliders or the parametric editor according to
 * the chosen type's index. It also binds the shared on/off control to that editor's enabled
 * property. While bound with a level property, the strip listens to it and switches editors when
 * its value changes, and release removes that listener.
 */
package lorviDex.channelstrip;

import lorviDex.property.ChangeListener;
import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.filter.FilterBand;
import lorviDex.filter.FilterTypeOption;
import lorviDex.filter.GraphicEqBands;
import lorviDex.option.Option;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.screen.Navigator;
import lorviDex.node.Child;
import lorviDex.panels.ResettablePanel;
import lorviDex.picker.SourcePicker;
import lorviDex.process.ProcessContext;
import lorviDex.selector2.ListSelector;
import lorviDex.mixer3.MixerSettings;
import lorviDex.views.ItemView;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Equalizer strip of a channel: parametric editor, graphic band sliders and a
 * column of controls, switched by the selected equalizer type.
 **/
public final class ChannelStrip extends ItemView implements ResettablePanel,
        ChangeListener {
    public final BandEditorPanel eqPanel;
    private final ExpandableBands expandPanel;
    private MainLayout mainLayout;

    /** currently connected channel */
    private Channel channelItem;
    /** selectable equalizer types */
    private FilterTypeOption[] filterTypes;

    public ChannelStrip(Navigator navigator) {
        super(navigator);
        mainLayout = new MainLayout(stage);

        ProcessContext editorCtx = session.context;
        // Read from the session's feature set and passed only to the parametric editor.
        boolean sideChain = session.context.features.hasSideChain();

        eqPanel = new BandEditorPanel(navigator, editorCtx, sideChain);
        expandPanel = new ExpandableBands(navigator);

        addChild(mainLayout);
        addChild(eqPanel);
        addChild(expandPanel);
    }

    @Override
    public boolean canReset() {
        // Reset is offered only while the parametric editor is enabled, and selectBand disables
        // that editor for the graphic type.
        return eqPanel.enabled;
    }

    @Override
    public void reset() {
        // Acts on the band selected in the parametric curve. With no band selected, nothing
        // happens.
        FilterBand selectedBand = eqPanel.curve.getSelectedBand();
        if (selectedBand != null) {
            selectedBand.apply();
        }
    }

    @Override
    public void setCollapsed(boolean _value) {
        // the expanded band view hides the lower controls
        expandPanel.setExpanded(_value);
        mainLayout.setEnabled(!_value);
    }

    @Override
    public void bind(Channel _channel, ProcessContext<?> _ctx) {
        super.bind(_channel, _ctx);

        channelItem = _channel;
        boolean hasControls = _channel.hasControls();
        boolean hasLevels = _channel.hasLevels();

        // nothing to edit on this channel
        if (!hasControls && !hasLevels) {
            // This early return leaves filterTypes, the selector and the effect list as the
            // previous channel left them.
            enabled = false;
            return;
        }

        enabled = true;
        filterTypes = _channel.getEqualizerTypes();

        // The selector is shown only when the channel has both editor kinds and a level property
        // to drive it. Its options follow filterTypes order, so an option's position is the value
        // that reaches selectBand.
        if (hasLevels && hasControls && _channel.level != null) {
            mainLayout.listSelector.setEnabled(true);
            mainLayout.listSelector.bindValue(_channel.level);
            Option[] options = new Option[filterTypes.length];
            for (int i = 0; i < filterTypes.length; i++) {
                options[i] = Option.of(filterTypes[i].toString());
            }
            mainLayout.listSelector.setOptions(options);
            // Listening lets dataChanged switch editors when the level changes.
            _channel.level.addListener(this);
            selectBand(_channel.level.getValue());
        } else {
            mainLayout.listSelector.setEnabled(false);
            // Without the selector, the starting position is fixed: 0 when the channel has
            // controls, otherwise 1. Both are positions in filterTypes and are ignored if out of
            // range.
            if (hasControls) {
                selectBand(0);
            } else {
                selectBand(1);
            }
        }

        mainLayout.chooser.setSource(_ctx.delayControl);

        ItemList list = mainLayout.items;
        PreampData routing = _channel.routing;
        // With no routing, or with routing but no effects, the effect list is hidden.
        if (routing == null) {
            list.setEnabled(false);
            return;
        }

        FilterBand[] filters = routing.getEffects();
        if (filters.length == 0) {
            list.setEnabled(false);
            return;
        }

        // rebuild the control list for the current effects
        for (BaseControl old : list.controls) {
            // Old controls are released before the array is replaced.
            old.release();
        }
        BaseControl[] filterControls = new BaseControl[filters.length];
        for (int i = 0; i < filterControls.length; i++) {
            // Each control is captioned with its effect's short label and then bound to that
            // effect's enabled property.
            filterControls[i] = new BaseControl(list.stage, filters[i].getShortLabel());
        }
        list.controls = filterControls;

        for (int i = 0; i < filters.length; i++) {
            list.controls[i].bind(filters[i].getEnabled());
        }

        // The list's children are refilled from the new array by ItemsRefresh on the main thread,
        // not here.
        new ItemsRefresh(list).runOnMainThread();
        list.setEnabled(true);
    }

    @Override
    public void release() {
        super.release();

        // channelItem is null until the first bind, and a channel may have no level property.
        if (channelItem != null && channelItem.level != null) {
            channelItem.level.removeListener(this);
        }
    }

    @Override
    public void dataChanged(Object _source, Object _index) {
        // The level property's new value arrives as _source and is used as a filterTypes position.
        // A source that is not an Integer would throw ClassCastException.
        selectBand((Integer) _source);
    }

    @Override
    public void setCallback(Callback _callback) {
    }

    @Override
    public void layout() {
        float mar = Dimens.spacing;
        BoxBuilder box = new BoxBuilder(mar);
        box.content = new PairLayout(eqPanel, expandPanel);

        // mainLayout is placed at the bottom only while enabled. setCollapsed turns it off when
        // the band view expands.
        if (mainLayout.enabled) {
            box.setBottom(mainLayout);
        }

        box.build().setBounds(left, top, width, height);
    }

    private void selectBand(Integer _index) {
        // Out-of-range positions are ignored, which leaves the current editor as it is.
        if (_index < 0 || _index >= filterTypes.length) {
            return;
        }

        MixerSettings editorSettings = session.settings;
        // The position picks an entry, and the entry's own index decides the editor, with 1
        // meaning the graphic equalizer.
        int filterIndex = filterTypes[_index].index;

        // reset all editors before showing the selected one
        eqPanel.release();
        expandPanel.release();
        mainLayout.control.release();

        if (filterIndex == 1) {
            // graphic EQ
            eqPanel.setEnabled(false);
            // The graphic path uses the channel's levels model, while the parametric path uses its
            // controls.
            GraphicEqBands bands = channelItem.levels;
            expandPanel.setBandModel(bands);
            mainLayout.control.bind(bands.getEnabled());
        } else {
            expandPanel.setEnabled(false);
            eqPanel.bind(channelItem, session.settings().selection, editorSettings);
            mainLayout.control.bind(channelItem.controls.getEnabled());
        }
    }

    public static final class MainLayout extends WidgetContainer {
        public BaseControl control;
        public ListSelector listSelector;
        public ItemList items;
        public SourcePicker chooser;

        public MainLayout(Navigator _nav) {
            super(_nav);
            control = new BaseControl(stage);
            listSelector = new ListSelector(stage);

            items = new ItemList(stage);
            chooser = new SourcePicker(stage);

            addChild(listSelector);
            addChild(control);
            addChild(chooser);
            addChild(items);
        }

        @Override
        public Child buildLayout() {
            float mar = Dimens.spacing;
            BoxBuilder b = new BoxBuilder(0);
            ColumnLayout col = new ColumnLayout(0, mar);

            // control is always the first row. The selector and the effect list appear only while
            // enabled, so a change to either needs a fresh layout to show. The source picker sits
            // to the right of the column.
            col.addChild(control);

            if (listSelector.enabled) {
                col.addChild(listSelector);
            }
            if (items.enabled) {
                col.addChild(items);
            }

            b.content = col.build();
            b.setRight(chooser);
            b.build();

            return b;
        }
    }

    /** list of effect controls of the channel */
    public static final class ItemList extends WidgetContainer {
        BaseControl[] controls;

        public ItemList(Navigator _nav) {
            super(_nav);
            // Starts empty so layout and the rebuild in bind work before any channel is
            // set.
            controls = new BaseControl[0];
        }

        @Override
        public Child buildLayout() {
            ColumnLayout col = new ColumnLayout(0, Dimens.spacing);

            for (BaseControl p : controls) {
                col.addChild(p);
            }

            return col.build();
        }
    }
}
