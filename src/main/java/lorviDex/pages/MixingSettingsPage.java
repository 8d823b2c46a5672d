/*
 * Shows the mixing settings on the shared tab strip. onEnter calls the superclass first and builds
 * the item list only when none is held; onExit releases it and clears the reference. Most controls
 * write to savedSettings, and knob and slider behaviour goes into its knobSettings child table.
 * Mixer-specific toggles come from the parameter descriptors of the session's context and write
 * into settingsNode's "extra" child. The "Mixer specific" section is added only when that
 * descriptor list is non-empty.
 */
package lorviDex.pages;

import lorviDex.app.App;
import lorviDex.info.InfoTable;
import lorviDex.control3.IndicatorControl;
import lorviDex.control3.IntegerControl;
import lorviDex.control3.ParamControl;
import lorviDex.control3.ToggleControl;
import lorviDex.descriptor.OptionDescriptor;
import lorviDex.items.TabHost;
import lorviDex.items.TabbedItemsPage;
import lorviDex.mixer3.KnobSettings;
import lorviDex.screen.Navigator;
import lorviDex.setting.SettingBoolean;
import lorviDex.option.Option;

import java.util.List;

public final class MixingSettingsPage extends AppSetupPage {

    /**
     * Null between opens; onExit releases and clears it.
     */
    private TabHost<MixingItems> view;

    public MixingSettingsPage(App app) {
        super(app, 16);
    }

    @Override
    public final void onEnter() {
        navigator.alert("Mixing");
        
        super.onEnter();

        // Built on every open (onExit drops the last one), so the items are bound to this open's
        // tables.
        if (view == null) {
            // Built after super.onEnter, so the items bind to settingsNode and savedSettings as
            // they stand after the superclass has entered.
            view = new TabHost<>(
                navigator,
                new MixingItems(navigator, settingsNode, savedSettings));
        }

        navigator.navigateTo(view);
    }

    @Override
    public final void onExit() {
        super.onExit();
        if (view != null) view.release();
        view = null;
    }

    /**
     * Adds one section header per group of controls, each followed by its rows, in the order shown
     * on screen.
     */
    static final class MixingItems extends TabbedItemsPage {

        MixingItems(Navigator navigator, InfoTable settingsNode, InfoTable savedSettings) {
            super(navigator, GeneralSettingsPage.tabs);

            addItem(new IndicatorControl(navigator, "Global knobs / sliders"));

            {
                // One options array serves both PEQ sensitivity and knob sensitivity, so the two
                // rows always offer the same choices.
                Option<String>[] options = KnobSettings.ratioOptions();

                // peq pinch gesture
                IntegerControl peqSenstivity = new IntegerControl(navigator, "peqPinchRatios", savedSettings);
                // This key sits at the top level of savedSettings, not in the knobSettings child
                // used by the knob rows below.
                peqSenstivity.setText("PEQ Sensitivity").helpText = "Sensitivity of the PEQ pinch gesture (lower = less sensitive)";
                peqSenstivity.setOptions(options);
                addItem(peqSenstivity);

                // sensitivity
                InfoTable knobSettings = savedSettings.child("knobSettings");
                // Knob keys live in the knobSettings child: this value is read and written at
                // savedSettings, then knobSettings, under "knobRatios".
                IntegerControl sensitivity = new IntegerControl(navigator, "knobRatios", knobSettings);
                sensitivity.setText("Sensitivity").helpText = "Sensitivity of the knob (lower = less sensitive)";
                sensitivity.setOptions(options);
                addItem(sensitivity);

                // Click, double click and long click all choose from this same list of actions.
                Option<String>[] clickSetting = KnobSettings.clickOptions();

                // click
                IntegerControl click = new IntegerControl(navigator, "knobClick", knobSettings);
                click.setText("Click").helpText = "Action when pressing a knob/slider without changing its value";
                click.setOptions(clickSetting);
                addItem(click);

                // double click
                IntegerControl dClick = new IntegerControl(navigator, "knobDoubleClick", knobSettings);
                dClick.setText("Double Click").helpText = "Action when double tapping a knob (Does not work when click action is used!)";
                dClick.setOptions(clickSetting);
                addItem(dClick);

                // long pressed
                IntegerControl lClick = new IntegerControl(navigator, "knobLongClick", knobSettings);
                lClick.setText("Long Click").helpText = "Action when long pressing a knob without changing its value";
                lClick.setOptions(clickSetting);
                addItem(lClick);
            }

            addItem(new IndicatorControl(navigator, "Channel button / Channel views"));

            // Declared as ParamControl, since only proOnly and the label are set on it afterwards.
            ParamControl popgroups = new ToggleControl(navigator, "popgroups", savedSettings);
            popgroups.proOnly = true;
            ParamControl pplGrps = popgroups.setText("Popgroups");
            pplGrps.helpText = "Enables the 'popgroup' mode. When selecting an IDCA or DCA channel all channels inside this group will be shown.";
            addItem(pplGrps);

            ParamControl altL = new ToggleControl(navigator, "useLayersForChannelSwitching", savedSettings).setText("Layer channel change");
            altL.helpText = "'Prev/Next channel' menu buttons in any channel view are following the channel order of the layers";
            addItem(altL);

            addItem(new IndicatorControl(navigator, "Sends on fader"));

            // sends on fader => mute triggers mixMute
            ParamControl soFmute = new ToggleControl(navigator, "soFmixMute", savedSettings).setText("Mix mute in SoF");
            soFmute.helpText = "In sends on fader mode the mute buttons change the mix mute instead of LR mute";
            addItem(soFmute);

            // Built as a SettingBoolean with default false and passed to the toggle, instead of a
            // key and table as the other toggles are.
            SettingBoolean listenSofMix = new SettingBoolean("showSoFMixList", savedSettings, false);
            ParamControl mixList = new ToggleControl(navigator, listenSofMix).setText("SoF list");
            mixList.helpText = "Shows a list of mix sends instead of a dropdown button";
            addItem(mixList);

            ParamControl flashingSoF = new ToggleControl(navigator, "flashingSendsOnFader", savedSettings).setText("Flashing SoF");
            flashingSoF.helpText = "Flashing sends on fader button while in sends on fader mode. This also applies to the SoF background";
            addItem(flashingSoF);

            ParamControl sofBg = new ToggleControl(navigator, "sofBg", savedSettings)
                .setText("SoF Background");
            sofBg.helpText = "Changes the background color when in sends on fader mode";
            addItem(sofBg);

            addItem(new IndicatorControl(navigator, "Mixer"));

            // The keys "mE" and "ffE" are the stored names these toggles read and write in
            // savedSettings.
            ParamControl mute = new ToggleControl(navigator, "mE", savedSettings).setText("Mute Enable");
            mute.helpText = "Enables the mute button";
            addItem(mute);

            ParamControl fFader = new ToggleControl(navigator, "ffE", savedSettings).setText("Fine Fader");
            fFader.helpText = "Enables the fine fader mode which allows more precise movements";
            addItem(fFader);

            ParamControl fxTap = new ToggleControl(navigator, "fxTapPopup", savedSettings).setText("FX Popup");
            fxTap.helpText = "Show FX tap delay buttons in the mutegroup popup";
            fxTap.proOnly = true;
            addItem(fxTap);

            // Mixer-specific toggles write to the extra child of settingsNode, not to
            // savedSettings.
            InfoTable extra = settingsNode.child("extra");
            // Reached through navigator.app rather than a field of the page, so the app's session
            // and its context must exist while the items are built.
            List<OptionDescriptor> entries = navigator.app.getSession().context.getParameterDescriptors();
            if (!entries.isEmpty()) {
                addItem(new IndicatorControl(navigator, "Mixer specific"));

                for(OptionDescriptor entry: entries) {
                    // Each descriptor supplies the key, default value, label and help text;
                    // proOnly is only ever raised from its default, never cleared.
                    ParamControl c = new ToggleControl(navigator, entry.key, extra, entry.defaultValue).setText(entry.label);
                    c.helpText = entry.description;
                    if (entry.proOnly) c.proOnly = true;
                    addItem(c);
                }
            }

        }

    }

}
