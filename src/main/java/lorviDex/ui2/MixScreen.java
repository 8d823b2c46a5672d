/*
 * Lets the user enter a console IP, choose which mixes a connection may access, and fire connect,
 * search, offline or buy-pro actions through one shared callback. applyMix must run first: it
 * loads the host's mix options, builds one Boolean toggle per option, and seeds the toggles and
 * noRestriction from the saved access list. RestrictionsItem summarizes those properties and opens
 * RestrictionMenu, which edits the same property objects. Because of that, getSelectedMixes sees
 * menu edits directly. layout sizes controls from a third of the screen width and offers
 * layoutExtras as a subclass hook.
 */
package lorviDex.ui2;

import lorviDex.assets.FontManager;
import lorviDex.binding2.MatchBinding;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.host.HostContract;
import lorviDex.control2.BaseControl;
import lorviDex.control2.Button;
import lorviDex.events.ChangeDispatcher;
import lorviDex.input.TextValueControl;
import lorviDex.label.TextLabel;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.Chain;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.option.Option;
import lorviDex.option.Selector;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.screen.Navigator;
import lorviDex.ui3.BasePanel;
import lorviDex.util.Strings;
import lorviDex.version.VersionInfo;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

public class MixScreen extends WidgetContainer {
    private final TextLabel mixAccessButton = new TextLabel(stage, "Mix access", 1);
    private final RestrictionsItem restrictionsItem = new RestrictionsItem(stage, "TODO");
    /**
     * True means every mix is allowed. The same object is handed to RestrictionsItem and
     * RestrictionMenu, and both read and write it.
     */
    protected final Property<Boolean> noRestriction = BaseProperty.of(false);
    /**
     * Holds one toggle per entry of mixes, at the same position; it is null until applyMix runs
     * and is replaced by each call.
     */
    private Property<Boolean>[] mixToggles;
    private final TextLabel consoleIpInput = new TextLabel(stage, "Console IP", 1);
    private final TextValueControl consoleIpLabel = new TextValueControl(stage, "Console IP");
    public final Button connectButton = new Button(stage, "Connect", 1);
    public final Button searchButton = new Button(stage, "Search", 0);
    private final Button offlineButton = new Button(stage, "Offline", 2);
    public final Button buyProButton = new Button(stage, "Buy pro", 3);
    private final TextLabel descriptionField;

    private Option<String>[] mixes;

    public MixScreen(final Navigator navigator) {
        super(navigator);
        descriptionField = new TextLabel(navigator, "", 1, 1);
        descriptionField.setFont(FontManager.sizeS);
        addChild(mixAccessButton);
        addChild(restrictionsItem);
        addChild(consoleIpInput);
        addChild(consoleIpLabel);
        addChild(connectButton);
        addChild(searchButton);
        addChild(offlineButton);
        addChild(descriptionField);
        addChild(buyProButton);
        // Buy pro starts disabled, and layout only places it while it is enabled.
        buyProButton.setEnabled(false);
    }

    /**
     * Fills the screen from the version info, launcher settings and host mix options, and points
     * all four buttons at callback c. Every toggle starts false and is only switched on in the
     * restricted branch.
     */
    @SuppressWarnings("unchecked")
    public void applyMix(final VersionInfo versionInfo, final LauncherSettings settings, final HostContract host, final Callback c) {
        descriptionField.setText(versionInfo.toString());
        consoleIpLabel.setText(settings.defaultIpAddress);

        mixes = host.getMixOptions();
        mixToggles = new Property[mixes.length];

        for(int i = 0; i < mixToggles.length; ++i) {
            mixToggles[i] = BaseProperty.of(false);
        }

        connectButton.clickListener = c;
        searchButton.clickListener = c;
        offlineButton.clickListener = c;
        buyProButton.clickListener = c;

        // With no mixes, the restriction controls are disabled and setup is skipped, so
        // RestrictionsItem keeps null mixes and ignores clicks.
        if(mixes.length == 0) {
            restrictionsItem.setEnabled(false);
            mixAccessButton.setEnabled(false);
            noRestriction.setValue(true, this);
            return;
        } else if(settings.mixAccess.size() == 0) {
            // An empty saved list means unrestricted access.
            noRestriction.setValue(true, this);
        } else if(settings.mixAccess.size() == 1 && settings.mixAccess.get(0) == -1) {
            // A saved list holding only -1 also means unrestricted access.
            noRestriction.setValue(true, this);
        } else {
            noRestriction.setValue(false, this);
            final Selector selector = new Selector();
            selector.setOptions(mixes);

            // Saved entries are matched through Selector.indexOf rather than used as positions,
            // and out-of-range results are dropped. For example, if indexOf(3) gives 1 and
            // indexOf(9) gives -1, saved [3, 9] turns on only mixToggles[1].
            for(final int mixIndex : settings.mixAccess) {
                final int index = selector.indexOf(mixIndex);

                if(index >= 0 && index < mixes.length) {
                    mixToggles[index].setValue(true, this);
                }
            }
        }

        // Runs after the toggles hold their starting values, so the first summary text matches
        // them.
        restrictionsItem.setup(mixes, noRestriction, mixToggles);
    }

    /**
     * Returns the access list in the same format that applyMix reads back from the launcher
     * settings.
     */
    public final List<Integer> getSelectedMixes() {
        final List<Integer> list = new ArrayList<>();

        // -1 stands for access to every mix
        if(noRestriction.getValue()) {
            list.add(-1);
            return list;
        }

        // Each selected toggle contributes its option's own index when it has one, and its
        // position otherwise. For example, toggles [false, true, true], where mixes[1].index is 7
        // and mixes[2] has no index, give [7, 2].
        for(int i = 0; i < mixToggles.length; ++i) {
            if(mixToggles[i].getValue()) {
                final Option<String> option = mixes[i];
                if(option.hasIndex()) {
                    list.add(option.index);
                } else {
                    list.add(i);
                }
            }
        }

        // A restricted state with nothing selected becomes unrestricted access, and noRestriction
        // is updated to match, so this getter can change state.
        if(list.size() == 0) {
            noRestriction.setValue(true, this);
            list.add(-1);
        }

        return list;
    }

    /**
     * Returns null when the input's text is not valid, so callers must check the result before
     * using it.
     */
    public final String getConsoleIp() {
        if(consoleIpLabel.hasValidText()) {
            return consoleIpLabel.getText();
        }
        return null;
    }

    @Override
    public final boolean touchDown(final float x, final float y, final int pointerIndex) {
        return false;
    }

    @Override
    public final void touchDragged(final float x, final float y) {

    }

    @Override
    public final void touchUp(final float x, final float y, final int pointerIndex) {

    }

    @Override
    public final void layout() {
        // Controls take a third of the width and 1.4 item heights; for example, a width of 900 and
        // an item height of 40 give 300 by 56.
        final float columnWidth = width / 3.0f;
        final float buttonHeight = Dimens.itemHeight * 1.4f;
        ColumnLayout column = new ColumnLayout(2, Dimens.gap);
        column.crossMode = 1;

        {
            // First row: the Mix access label sits above the restrictions button as the row's
            // content, with the search button added beside them.
            BoxBuilder row = new BoxBuilder(0);

            ColumnLayout labels = new ColumnLayout(2, 0);
            labels.crossMode = 2;
            labels.addChild(mixAccessButton);

            restrictionsItem.setSize(columnWidth, buttonHeight);
            labels.addChild(restrictionsItem);
            row.content = labels.build();

            searchButton.setSize(columnWidth, buttonHeight);
            row.add(searchButton);
            row.build();
            column.addChild(row.build());
        }

        {
            // Second row repeats that pattern with the console IP label, its input and the connect
            // button.
            final BoxBuilder row = new BoxBuilder(0);

            final ColumnLayout labels = new ColumnLayout(2, 0);
            labels.crossMode = 2;

            labels.addChild(consoleIpInput);
            consoleIpLabel.setSize(columnWidth, buttonHeight);
            labels.addChild(consoleIpLabel);

            row.content = labels.build();

            connectButton.setSize(columnWidth, buttonHeight);
            row.add(connectButton);
            row.build();
            column.addChild(row.build());
        }

        final BoxBuilder box = new BoxBuilder(0);

        // Subclass extras go into the box before the column holding the offline and buy-pro
        // buttons.
        layoutExtras(box, columnWidth, buttonHeight);

        final ColumnLayout buttons = new ColumnLayout(2, Dimens.gap);
        buttons.crossMode = 1;

        buttons.addChild(offlineButton);
        offlineButton.setSize(columnWidth, buttonHeight);

        // Buy pro is placed only while it is enabled, so enabling it later takes another layout
        // pass before it appears.
        if(buyProButton.enabled) {
            buttons.addChild(buyProButton);
        }

        box.add(buttons.build());
        box.build();

        column.addChild(box.build());
        // The outer builder holds the whole column as content, adds the description field, and
        // takes the screen's full bounds.
        final BoxBuilder container = new BoxBuilder(Dimens.gap);
        container.content = column.build();
        container.add(descriptionField);
        container.setBounds(left, top, width, height);
    }

    /**
     * Empty hook where subclasses add controls to box, sized with the same column width and button
     * height.
     */
    protected void layoutExtras(final BoxBuilder box, final float columnWidth, final float buttonHeight) {

    }

    /**
     * Button whose text summarizes the current access choice and which opens RestrictionMenu on
     * click. After setup it listens on allowAll and on every toggle, so a change from the menu or
     * anywhere else rewrites the text.
     */
    static final class RestrictionsItem extends Button implements ChangeListener {
        Option<String>[] mixes;
        Property<Boolean> allowAll;
        Property<Boolean>[] toggles;

        @Override
        public final void dataChanged(final Object cm, final Object source) {
            refreshSummary();
        }

        public RestrictionsItem(final Navigator navigator, final String hint) {
            super(navigator, hint, 0);
        }

        /**
         * Sets allowAll and toggles, which release unregisters from. Without this call, release has
         * nothing to unregister.
         */
        public final void setup(final Option<String>[] mixes, final Property<Boolean> allowAll, final Property<Boolean>[] toggles) {
            this.mixes = mixes;
            this.allowAll = allowAll;
            this.toggles = toggles;

            allowAll.addListener(this);

            for(final Property<Boolean> toggle : toggles) {
                toggle.addListener(this);
            }

            // Sets the text at once, so it is right before any property changes.
            refreshSummary();
        }

        /**
         * When setup never ran, allowAll is null and only the base release happens.
         */
        @Override
        public final void release() {
            super.release();

            if(allowAll == null) {
                return;
            }

            allowAll.removeListener(this);

            for(final Property<Boolean> toggle : toggles) {
                toggle.removeListener(this);
            }
        }

        /**
         * Does nothing until setup has supplied mixes. After that, each click builds a fresh menu
         * over the same allowAll and toggle objects.
         */
        @Override
        public final void onClick(final int recordingId) {
            if(mixes == null) {
                return;
            }

            final RestrictionMenu menu = new RestrictionMenu(stage, mixes);
            menu.setup(allowAll, toggles);
            menu.show();
        }

        /**
         * Needs setup first, since it reads allowAll and toggles. Neighbouring selected positions
         * are grouped into runs, and each run is shown as one label or as first-last.
         */
        public final void refreshSummary() {
            if(allowAll.getValue()) {
                setText("No restrictions");
                return;
            }

            int selectedMixes = 0;

            int selectionStart = -1;
            int selectionEnd = -1;

            final List<String> parts = new ArrayList<>();

            // Trace with toggles on at 0, 1, 2 and 4 and labels A to E. Positions 0 to 2 extend
            // one run. Position 4 breaks it because 4 - 2 is not 1, so "A-C" is stored and a new
            // run starts at 4. The last run, "E", is added after the loop.
            for(int i = 0; i < toggles.length; ++i) {
                if(toggles[i].getValue()) {
                    ++selectedMixes;

                    if(selectionStart != -1) {
                        if(i - selectionEnd != 1) {
                            parts.add(rangeLabel(selectionStart, selectionEnd));
                            selectionStart = i;
                        }
                    } else {
                        selectionStart = i;
                    }

                    selectionEnd = i;
                }
            }

            if(selectionStart != -1) {
                parts.add(rangeLabel(selectionStart, selectionEnd));
            }

            // More than one selected mix is titled Custom, and one or none is titled Personal
            // monitor; with none, the list under the title is empty. The trace above gives
            // "Custom\nA-C, E".
            final String title = selectedMixes > 1 ? "Custom" : "Personal monitor";

            setText(title + "\n" + Strings.join(", ", parts));
        }

        /**
         * Labels an inclusive run from position left to position right using only the two end
         * labels.
         */
        private String rangeLabel(final int left, final int right) {
            final String knownLabel = mixes[left].label;

            if(right != left) {
                return knownLabel + "-" + mixes[right].label;
            } else {
                return knownLabel;
            }
        }
    }

    /**
     * Panel that edits the access choice through a mode property: 0 is no restrictions, 1 is
     * personal monitor, 2 is custom. Three controls are bound to those values, and there is one
     * control per mix bound to its toggle. Edits go straight into the allowAll and toggle objects
     * given to setup.
     */
    static final class RestrictionMenu extends BasePanel implements ChangeListener {
        private final BaseControl noRestrictionLabel = new BaseControl(stage, "No restrictions");
        private final BaseControl personalLabel = new BaseControl(stage, "Personal monitor");
        private final BaseControl customLabel = new BaseControl(stage, "Custom");
        private final ScrollerBase itemList = new VerticalScroller(stage);
        final BaseControl[] itemLabels;

        /**
         * Keeps noRestriction and the toggles consistent with the new mode. Each write here passes
         * this menu as source, so the ToggleObserver instances ignore them and do not start more
         * clearing.
         */
        @Override
        public final void dataChanged(final Object value, final Object source) {
            final Integer cm = (Integer) value;
            noRestriction.setValue(cm == 0, this);

            // Mode 0 clears every toggle and disables the mix controls.
            if(cm == 0) {
                for(final Property<Boolean> toggle : toggles) {
                    toggle.setValue(false, this);
                }

                for(final BaseControl label : itemLabels) {
                    label.setEnabled(false);
                }
            } else {
                // Switching to personal monitor keeps only the first selected toggle; for example,
                // selections at 1, 3 and 5 leave only 1.
                if(cm == 1) {
                    boolean selected = false;
                    for(final Property<Boolean> toggle : toggles) {
                        final boolean cm1 = toggle.getValue();
                        if(cm1) {
                            if(!selected) {
                                selected = true;
                            } else {
                                toggle.setValue(false, this);
                            }
                        }
                    }
                }

                // Modes 1 and 2 both re-enable the mix controls, and mode 2 leaves the selection
                // as it is.
                for(final BaseControl value1 : itemLabels) {
                    value1.setEnabled(true);
                }
            }
        }

        /**
         * Watches one mix toggle and keeps the selection single in personal monitor mode.
         */
        final class ToggleObserver implements ChangeListener {
            /**
             * The watched toggle, which is skipped when the other toggles are cleared.
             */
            private final Property<Boolean> toggle;

            @Override
            public final void dataChanged(final Object value, final Object source) {
                // Only changes not made by the menu itself are handled, and the clearing writes
                // pass the menu as source, so they do not set off other observers.
                if(source != RestrictionMenu.this) {
                    if(mode.getValue() == 1) {
                        // Deselect other toggles in case of Personal restriction mode
                        for(final Property<Boolean> toggle1 : toggles)
                            if(toggle1 != toggle) {
                                final boolean disable = toggle1.getValue();

                                if(disable) {
                                    toggle1.setValue(false, RestrictionMenu.this);
                                }
                            }
                    }
                }
            }

            private ToggleObserver(final Property<Boolean> toggle) {
                super();
                this.toggle = toggle;
            }
        }

        /**
         * Assigned by setup; toggle i belongs with itemLabels[i] and with the i-th mix given to
         * the constructor.
         */
        Property<Boolean>[] toggles;
        /**
         * One observer per toggle, kept so that release can remove exactly those listeners.
         */
        ToggleObserver[] items;
        Property<Boolean> noRestriction;
        /**
         * Current mode, which starts at 0.
         */
        final Property<Integer> mode = BaseProperty.of(0);

        RestrictionMenu(final Navigator c, final Option<String>[] mixes) {
            super(c);

            setTitle2("Mix Access");

            // Each mode control is bound through MatchBinding to mode with its own value.
            noRestrictionLabel.bind(new MatchBinding(mode, 0));
            personalLabel.bind(new MatchBinding(mode, 1));
            customLabel.bind(new MatchBinding(mode, 2));
            // Registered before setup, so dataChanged relies on setup having assigned toggles and
            // noRestriction before mode is set.
            mode.addListener(this);

            // One control per mix, labelled from its option and placed in the vertical scroller.
            itemLabels = new BaseControl[mixes.length];

            for(int i = 0; i < itemLabels.length; ++i) {
                final BaseControl toggle = new BaseControl(c, mixes[i].label);
                itemList.addChild(toggle);
                itemLabels[i] = toggle;
            }

            addChild(itemList);
            addChild(noRestrictionLabel);
            addChild(personalLabel);
            addChild(customLabel);
        }

        /**
         * The mode controls form a row across the top. Below them, the mix controls are chained
         * and paired with the scroller that contains them, with the pair's swapped flag set.
         */
        @Override
        public final void layoutContent(final float x, final float y, final float width, final float height) {
            final RowLayout buttonLayout = new RowLayout(2, Dimens.gap);

            buttonLayout.addChild(noRestrictionLabel);
            buttonLayout.addChild(personalLabel);
            buttonLayout.addChild(customLabel);
            final Chain chain = new Chain();

            for(final BaseControl label : itemLabels) {
                chain.add(label);
            }

            final BoxBuilder builder = new BoxBuilder(Dimens.gap);
            builder.setTop(buttonLayout.build());
            final PairLayout pairLayout = new PairLayout(chain.build(), itemList);
            pairLayout.swapped = true;
            builder.content = pairLayout;
            builder.setBounds(x, y, width, height);
        }

        /**
         * Must run before release and close, which read toggles, items and noRestriction. It
         * indexes toggles by itemLabels position, so toggles needs at least one entry per mix
         * control.
         */
        public final void setup(final Property<Boolean> allowAll, final Property<Boolean>[] toggles) {
            this.toggles = toggles;
            items = new ToggleObserver[toggles.length];
            noRestriction = allowAll;

            for(int i = 0; i < itemLabels.length; ++i) {
                final Property<Boolean> x = toggles[i];
                itemLabels[i].bind(x);
            }

            // Counts the selected toggles to pick the starting mode.
            int selectedMixes = 0;

            for(int i = 0; i < toggles.length; ++i) {
                final Property<Boolean> systemMenu = toggles[i];
                final ToggleObserver itemToggle = new ToggleObserver(systemMenu);
                systemMenu.addListener(itemToggle);
                items[i] = itemToggle;

                if(systemMenu.getValue()) {
                    ++selectedMixes;
                }
            }

            // Unrestricted starts in mode 0, more than one selection starts in Custom, and zero or
            // one starts in Personal monitor; for example, 3 selections give mode 2.
            if(allowAll.getValue()) {
                mode.setValue(0, this);
            } else {
                if(selectedMixes > 1) {
                    mode.setValue(2, this);
                } else {
                    mode.setValue(1, this);
                }
            }
        }

        /**
         * Removes each observer from the toggle at the same position, undoing the listeners that
         * setup added.
         */
        @Override
        public final void release() {
            super.release();

            for(int i = 0; i < toggles.length; ++i) {
                toggles[i].removeListener(items[i]);
            }
        }

        /**
         * Blocks closing while restrictions are on but no mix is selected: it shows a "Select a
         * mix" message and stays open. Otherwise it closes normally.
         */
        @Override
        public final void close() {
            if(!noRestriction.getValue()) {
                boolean noSelection = true;

                for(final Property<Boolean> toggle : toggles) {
                    if(toggle.getValue()) {
                        noSelection = false;
                        break;
                    }
                }

                if(noSelection) {
                    ChangeDispatcher.dispatch("Select a mix", 0);
                    return;
                }
            }

            super.close();
        }
    }
}
