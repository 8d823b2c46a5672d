/*
 * Channel strip settings page. onEnter first lets AppSetupPage read the settings table, then
 * builds a ChannelStripPanel on that table and loads the session's strip list into its entry list.
 * onExit releases the view and drops the panel before the base class writes the table back. The
 * meter and group toggles apply the table at once and reload the entry list, while other controls
 * take effect only through that save. The Reset menu item asks for confirmation and then rebuilds
 * the strip list from its reset model.
 */
package lorviDex.pages;

import lorviDex.app.App;
import lorviDex.chooser.ChoiceItem;
import lorviDex.control2.BaseControl;
import lorviDex.info.InfoTable;
import lorviDex.errors.LoadException;
import lorviDex.ui.Dimens;
import lorviDex.control3.IntegerControl;
import lorviDex.control3.IndicatorControl;
import lorviDex.control3.ParamControl;
import lorviDex.control3.ToggleControl;
import lorviDex.node.Child;
import lorviDex.items.TabHost;
import lorviDex.items.TabbedItemsPage;
import lorviDex.menu.ActivityRequest;
import lorviDex.mixer3.KnobSettings;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.process.ProcessContext;
import lorviDex.settings3.SettingsAccess;
import lorviDex.layout2.BoxBuilder;
import lorviDex.processor.StripList;
import lorviDex.mixerpanel.EntryListPanel;
import lorviDex.mixerpanel.MixerPanel;
import lorviDex.ui3.MessageDialog;

/**
 * Channel strip controller
 */
public final class ChannelStripPage extends AppSetupPage
{
    // Children
    private ChannelStripPanel panel;
    /**
     * Recreated together with panel on each entry and released in onExit.
     */
    private TabHost<ChannelStripPanel> listView;
    /**
     * The session's strip list, refreshed on every entry and rebuilt in place by resetStrip.
     */
    private StripList stripList;

    // --------------------------------------------------------------- //
    // Construction / Lifecycle
    // --------------------------------------------------------------- //

    public ChannelStripPage(App app)
    {
        super(app, 17);
    }


    @Override
    public final void onEnter()
    {
        navigator.alert("Channel Strip");

        // Must run before the panel is built, because it fills savedSettings and mixerState, which
        // the panel's controls are bound to.
        super.onEnter();

        // The panel is created on each entry with the tables set for that entry.
        if( panel == null )
        {
            final ProcessContext<?> target = session.context;
            panel = new ChannelStripPanel(navigator, savedSettings, target, mixerState);
            listView = new TabHost<>(navigator, panel);
        }

        // Loaded on every entry so the entry list shows the session's current strips.
        stripList = session.stripList;
        panel.setStrip(stripList);
        navigator.navigateTo(listView);
    }


    @Override
    public final void onExit()
    {
        // Clearing panel and listView is what makes the next onEnter build a new panel;
        // super.onExit then applies the edited table.
        if( this.listView != null )
            listView.release();
        listView = null;
        panel = null;
        super.onExit();
    }

    // --------------------------------------------------------------- //
    // Menu interaction
    // --------------------------------------------------------------- //

    @Override
    public final void buildMenu(ActivityRequest g1)
    {
        super.buildMenu(g1);

        // Adds Reset after the Save/Load item of AppSetupPage; id 17 is handled in handleKey.
        g1.addItem(17, "Reset", 5, 0);
    }


    @Override
    public final boolean handleKey(int itemId)
    {
        // After the switch, every id, 17 included, still goes to AppSetupPage.handleKey, which
        // acts only on 1 and otherwise returns false.
        switch( itemId )
        {
            case 17:
            {
                MessageDialog dlg = new MessageDialog(navigator);
                dlg.setTitle2("Reset channel strip?");
                dlg.setMessage("This will reset all channel strip items - continue?");
                // Only Yes resets; No closes the dialog without changes.
                dlg.addConfirmButton("Yes",(i) -> resetStrip(i));
                dlg.addCancelButton("No", null);
                dlg.show();
                break;
            }
        }

        return super.handleKey(itemId);
    }


    private void resetStrip(int action)
    {
        StripList strip = this.stripList;
        // Items and strips are emptied first, then the model is reset and the strips are rebuilt
        // from it, and the panel reloads the same StripList object.
        strip.model.items.clear();
        strip.strips.clear();

        // Reset
        strip.model.reset();
        strip.rebuildStrips();
        panel.setStrip(this.stripList);
    }


    // --------------------------------------------------------------- //
    // Inner class: Panel
    // --------------------------------------------------------------- //

    final static class ChannelStripPanel extends TabbedItemsPage
    {
        /**
         * Entry list that shows and edits the strip items; the picker buttons act on it, and
         * buildLayout boxes it with the container.
         */
        private final EntryListPanel itemSet = new EntryListPanel(stage);
        private final ProcessContext<?> channelTarget;
        private final SettingsAccess mixerState;

        ChannelStripPanel(Navigator navigator, InfoTable root,
                          ProcessContext<?> target, SettingsAccess mixerState)
        {
            // An empty choice array, so the panel has no tabs.
            super(navigator, new ChoiceItem[0]);
            this.channelTarget = target;
            this.mixerState = mixerState;

            this.addItem(new IndicatorControl(navigator, "Channel strip items"));
            // The picker's buttons are added as separate items and act on itemSet.
            MixerPanel.ChannelPicker defaultItem = new MixerPanel.ChannelPicker(navigator, itemSet);
            for( BaseControl control : defaultItem.buttons )
                this.addItem(control);

            // The gate meter, dyn meter and group toggles below are the only controls with
            // listeners: each applies the whole table to settings right away and reloads itemSet,
            // so the entry list reflects the change while the page is open.
            this.addItem(new IndicatorControl(navigator, "Fader"));

            // Gate gain reduction meter
            ParamControl gateMeter = new ToggleControl(navigator, "showGRGateMeter", root)
                    .setListener(i -> setGateMeter(mixerState, root, i))
                    .setText("Gate GR Meter");
            gateMeter.helpText = "Shows a gain reduction meter for the gate";
            this.addItem(gateMeter);

            ParamControl dynMeter = new ToggleControl(navigator, "showGRDynMeter", root)
                    .setListener(i -> setDynMeter(mixerState, root, i))
                    .setText("Dyn GR Meter");
            dynMeter.helpText = "Shows a gain reduction meter for the dynamics";
            this.addItem(dynMeter);

            // Defaults to on when the table holds no value.
            ParamControl showGroups = new ToggleControl(navigator, "showGroupAssignments", root, true)
                    .setListener(i -> setGroupsVisible(mixerState, root, i))
                    .setText("Show groups");
            showGroups.helpText = "Displays the DCA / Mute group assignments in the channel strip";
            this.addItem(showGroups);

            // No listener: this setting, like every control below, is applied only when
            // AppSetupPage saves on exit.
            ParamControl resetDoubleTap = new ToggleControl(navigator, "doubleTapFaderReset", root, true)
                    .setText("Double tap reset");
            resetDoubleTap.helpText = "Double tap the fader to reset to 0dB";
            this.addItem(resetDoubleTap);

            // Sliders/Knobs
            this.addItem(new IndicatorControl(navigator, "Sliders"));

            // The four knob settings live in the mixerSliderSettings child table, not in root
            // itself.
            InfoTable knobNode = root.child("mixerSliderSettings");
            IntegerControl knobRainbow = new IntegerControl(navigator, "knobRatios", knobNode);
            knobRainbow.setText("Sensitivity").helpText = "Sensitivity of the knob (lower = less sensitive)";
            knobRainbow.setOptions(KnobSettings.ratioOptions());
            this.addItem(knobRainbow);

            // One option array serves click, double click and long click.
            Option<String>[] knobActions = KnobSettings.clickOptions();
            IntegerControl knobClick = new IntegerControl(navigator, "knobClick", knobNode);
            knobClick.setText("Click").helpText = "Action when pressing a knob/slider without changing its value";
            knobClick.setOptions(knobActions);
            this.addItem(knobClick);

            IntegerControl knobDoubleClick = new IntegerControl(navigator, "knobDoubleClick", knobNode);
            knobDoubleClick.setText("Double Click").helpText = "Action when double tapping a knob (Does not work when click action is used!)";
            knobDoubleClick.setOptions(knobActions);
            this.addItem(knobDoubleClick);

            IntegerControl knobLongClick = new IntegerControl(navigator, "knobLongClick", knobNode);
            knobLongClick.setText("Long Click").helpText = "Action when long pressing a knob without changing its value";
            knobLongClick.setOptions(knobActions);
            this.addItem(knobLongClick);


            // Misc
            this.addItem(new IndicatorControl(navigator, "Behaviour"));

            ParamControl selectCh = new ToggleControl(navigator, "hlSelCh", root, true);
            ParamControl highlight = selectCh.setText("Highlight Channel");
            highlight.helpText = "Highlights the currently selected channel.\nThis is useful when using the custom UI";
            this.addItem(highlight);

            IntegerControl fineRatio = new IntegerControl(navigator, "ffR", root);
            fineRatio.setText("Fine Fader Ratio").helpText = "Ratio of the fine fader mode (lower = less sensitive)";
            // Six labelled entries from 0.7 down to 0.2 in steps of 0.1, the first marked as
            // default.
            fineRatio.setOptions(new Option[]
                    {
                        Option.of("0.7 (default)"),
                        Option.of("0.6"),
                        Option.of("0.5"),
                        Option.of("0.4"),
                        Option.of("0.3"),
                        Option.of("0.2")
                    });
            this.addItem(fineRatio);


            // Each label carries an explicit value that differs from its position: CH Select is
            // second but has value 5, and Open channel has 1. Both channel button controls share
            // this array.
            Option[] selectionActions = {
                    Option.of("None", 0),            // No action
                    Option.of("CH Select", 5),       // Channel select
                    Option.of("Open channel", 1),    // Open channel view
                    Option.of("Pan", 3),             // Pan view
                    Option.of("Scribble Strip", 2),  // Scribble strip
                    Option.of("PEQ", 4)              // PEQ view
            };

            IntegerControl channelClick = new IntegerControl(navigator, "chBtnC", root);
            channelClick.setText("Channel Click").helpText = "Action when pressing a channel button";
            channelClick.setOptions(selectionActions);
            this.addItem(channelClick);

            IntegerControl channelLongClick = new IntegerControl(navigator, "chBtnLC", root);
            channelLongClick.setText("Channel Long Click").helpText = "Action when long pressing a channel button";
            channelLongClick.setOptions(selectionActions);
            this.addItem(channelLongClick);

            IntegerControl faderTouch = new IntegerControl(navigator, "chFdrT", root);
            faderTouch.setText("Fader Touch").helpText = "Action when touching a channel fader";
            // Fader touch has its own list, where CH Select has value 1 rather than the 5 used
            // above.
            faderTouch.setOptions(new Option[]
                    {   Option.of("None", 0),    // No action
                        Option.of("CH Select", 1)     // Channel select
                    });
            this.addItem(faderTouch);

            // The entry list is added after all the controls.
            items.add(itemSet);
        }


        /**
         * Applies the whole root table, not just this key, through fromTable; a LoadException is
         * ignored and the entry list reloads anyway.
         */
        private void setGateMeter(SettingsAccess access, InfoTable root, int action)
        {
            try {
                access.fromTable(root, false);
            } catch (LoadException ignored) {
            }
            itemSet.reload();
        }

        /**
         * Same steps as setGateMeter, for the dynamics meter toggle.
         */
        private void setDynMeter(SettingsAccess access, InfoTable root, int action)
        {
            try {
                access.fromTable(root, false);
            } catch (LoadException ignored) {
            }
            itemSet.reload();
        }

        /**
         * Same steps as setGateMeter, for the group assignment toggle.
         */
        private void setGroupsVisible(SettingsAccess access, InfoTable root, int action)
        {
            try {
                access.fromTable(root, false);
            } catch (LoadException ignored) {
            }
            itemSet.reload();
        }


        public final void setStrip(StripList strip)
        {
            // Loads the strips together with the session's process context and settings access.
            itemSet.load(strip, channelTarget, mixerState);
        }

        @Override
        public final Child buildLayout()
        {
            // Boxes itemSet with Dimens.spacing and sets the page's container as the content.
            BoxBuilder two = new BoxBuilder(Dimens.spacing);
            two.add(itemSet);
            two.content = container;

            return two.build();
        }
    }
}
