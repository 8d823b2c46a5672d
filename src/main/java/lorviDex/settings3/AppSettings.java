/*
 * Holds the app's user display and control settings behind the SettingsAccess getters. Most fields
 * carry FieldOptions labels, while the two Property fields, mixerEnabled and faderFlashEnabled,
 * are put into and read from the table here under mE and ffE. Several getters answer differently
 * for a complete SelectionState. applyConfig merges a MixerSettings in, copying only values that
 * differ from this class's defaults. GlobalSettings nests this object's table under
 * userAppSettings.
 */
package lorviDex.settings3;

import lorviDex.info.InfoTable;
import lorviDex.errors.LoadException;
import lorviDex.link.AppLink;
import lorviDex.mixer3.KnobSettings;
import lorviDex.mixer3.MixerSettings;
import lorviDex.property.Property;
import lorviDex.property.BaseProperty;
import lorviDex.storage.Resources;
import lorviDex.selection.SelectionState;
import lorviDex.annotation.FieldOptions;
import lorviDex.storage.StoredSettings;
import lorviDex.strips2.StripLayout;

import java.util.ArrayList;

public final class AppSettings extends StoredSettings implements SettingsAccess {
    /**
     * Eight ratios chosen by ffRIndex through getFfRRatio: index 0 gives 0.9 and each step lowers
     * it by 0.1, down to 0.2 at index 7.
     */
    private static final float[] fadeRatios = {0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f};
    /**
     * ffRIndex and peqPinchIndex are static, so every AppSettings instance shares them, and
     * applyConfig on any one instance changes both static ratio getters for all.
     */
    @FieldOptions(label = "ffR")
    private static int ffRIndex = 0;
    @FieldOptions(label = "peqPinchRatios")
    private static int peqPinchIndex = 4;
    @FieldOptions(label = "appLink")
    public AppLink appLink = new AppLink();
    @FieldOptions(label = "knobSettings")
    private KnobSettings knobSettings = new KnobSettings();
    @FieldOptions(label = "mixerSliderSettings")
    private KnobSettings mixerSliderSettings = new KnobSettings();
    /**
     * Carries no FieldOptions label; loadExtras and toTable handle it under the key mE, and its
     * sibling below under ffE.
     */
    public Property<Boolean> mixerEnabled = BaseProperty.of(Boolean.FALSE);
    public Property<Boolean> faderFlashEnabled = BaseProperty.of(Boolean.FALSE);
    /**
     * A synchronous fromTable puts back the entries held before the load; see fromTable.
     */
    @FieldOptions(label = "channelStrip")
    private StripLayout channelStrip = new StripLayout();
    @FieldOptions(label = "popgroups")
    private boolean popGroups = false;
    @FieldOptions(label = "showMeterbridge")
    public boolean showMeterbridge = false;
    @FieldOptions(label = "showFdrMeterbridge")
    private boolean showFdrMeterbridge = true;
    /**
     * Read only for incomplete selections; a complete selection gets 3 from getChBtnColor.
     */
    @FieldOptions(label = "chBtnC")
    private int chBtnColor = 1;
    @FieldOptions(label = "chBtnLC")
    private int chBtnLabelColor = 2;
    @FieldOptions(label = "showGRDynMeter")
    public boolean showGRDynMeter = true;
    @FieldOptions(label = "showGRGateMeter")
    public boolean showGRGateMeter = true;
    @FieldOptions(label = "showGroupAssignments")
    public boolean showGroupAssignments = false;
    @FieldOptions(label = "showDynamicsTimeline")
    private boolean showDynamicsTimeline = false;
    @FieldOptions(label = "flashingSendsOnFader")
    private boolean flashingSendsOnFader = false;
    @FieldOptions(label = "sofBg")
    private boolean sofBg = false;
    @FieldOptions(label = "hlSelCh")
    private boolean hlSelCh = false;
    @FieldOptions(label = "showSoFMixList")
    private boolean showSoFMixList = true;
    @FieldOptions(label = "chFdrT")
    private int chFaderType = 0;
    @FieldOptions(label = "lockOrientation")
    private int lockOrientation = 0;
    @FieldOptions(label = "colorScheme")
    private int colorScheme = 0;
    @FieldOptions(label = "usbMidi")
    private int usbMidi = 0;
    @FieldOptions(label = "autosaveLayer")
    private boolean autosaveLayer = true;
    @FieldOptions(label = "screenMode")
    private int screenMode;
    @FieldOptions(label = "2fdtAction")
    private boolean doubleTapAction = true;
    @FieldOptions(label = "doubleTapFaderReset")
    private boolean doubleTapFaderReset;
    @FieldOptions(label = "fxTapPopup")
    private boolean fxTapPopup = false;
    @FieldOptions(label = "soFmixMute")
    private boolean soFmixMute = true;
    @FieldOptions(label = "showPeqInfoDialog")
    private boolean showPeqInfoDialog = true;
    /**
     * Default 3 is also the value applyConfig treats as "leave alone" and the value LockedSettings
     * always reports.
     */
    @FieldOptions(label = "peakHolddB")
    private int peakHoldDb = 3;
    @FieldOptions(label = "useLayersForChannelSwitching")
    private boolean useLayersForChannelSwitching = false;
    @FieldOptions(label = "didRunSetupWizard")
    private boolean didRunSetupWizard;
    @FieldOptions(label = "defaultChannelsPerLayer")
    private int defaultChannelsPerLayer = 8;

    /**
     * Reads the shared knobRatioTable at peqPinchIndex; an index outside the table falls back to
     * slot 4, which is also the default index, so an invalid index behaves like the default.
     */
    public static float getPeqPinchRatio() {
        if (peqPinchIndex >= 0 && peqPinchIndex < KnobSettings.knobRatioTable.length) {
            return KnobSettings.knobRatioTable[peqPinchIndex];
        } else {
            return KnobSettings.knobRatioTable[4];
        }
    }

    /**
     * Out-of-range indexes fall back to fadeRatios[2] = 0.7, not to the default index 0 (0.9):
     * ffRIndex 8 or -1 yields 0.7, while 7 yields 0.2.
     */
    public static float getFfRRatio() {
        if (ffRIndex < 0 || ffRIndex >= fadeRatios.length) {
            return fadeRatios[2];
        } else {
            return fadeRatios[ffRIndex];
        }
    }

    @Override
    public final void onLoaded(InfoTable table) {
    }

    @Override
    public final void attach(Resources resources) {
    }

    @Override
    public final void detach(Resources resources) {
    }

    @Override
    public final Property<Boolean> getFaderFlashEnabled() {
        return faderFlashEnabled;
    }

    @Override
    public final Property<Boolean> getMixerEnabled() {
        return mixerEnabled;
    }

    /**
     * A synchronous load snapshots channelStrip.items and restores them afterward, so the strip
     * keeps its in-memory entries; an async load keeps whatever loading put there. The snapshot is
     * a shallow copy holding the same StripItem objects.
     */
    @Override
    public final void fromTable(InfoTable table, boolean async) throws LoadException {
        if (!async) {
            // Keep the current channel strip items across the load
            var items = new ArrayList<>(channelStrip.items);
            loadExtras(table, async);
            // Cleared and refilled in place because items is a final list and cannot be
            // reassigned.
            channelStrip.items.clear();
            channelStrip.items.addAll(items);
        } else {
            loadExtras(table, async);
        }
    }

    /**
     * Runs the base load first, then reads mE and ffE, passing each Property's current value to
     * table.get together with the key.
     */
    private void loadExtras(InfoTable table, boolean async)
            throws LoadException {
        super.fromTable(table, async);

        mixerEnabled.setValue(table.get("mE", mixerEnabled.getValue(), Boolean.class), null);
        faderFlashEnabled.setValue(table.get("ffE", faderFlashEnabled.getValue(), Boolean.class), null);
    }

    /**
     * Adds mE and ffE to the base table; these keys must stay identical to the ones loadExtras
     * reads.
     */
    @Override
    public final InfoTable toTable() {
        var table = super.toTable();

        table.putBoolean("mE", mixerEnabled.getValue());
        table.putBoolean("ffE", faderFlashEnabled.getValue());

        return table;
    }

    /**
     * Returns null; GlobalSettings.toTable stores this object's table nested under
     * userAppSettings.
     */
    @Override
    public final String getFileName() {
        return null;
    }

    @Override
    public final int getPeakHoldDb() {
        return peakHoldDb;
    }

    @Override
    public final KnobSettings getKnobSettings() {
        return knobSettings;
    }

    @Override
    public final KnobSettings getMixerSliderSettings() {
        return mixerSliderSettings;
    }

    @Override
    public final StripLayout getChannelStrip() {
        return channelStrip;
    }

    @Override
    public final boolean isPopGroups() {
        return popGroups;
    }

    /**
     * A complete selection always gets color 3; otherwise the stored chBtnColor (default 1). For
     * example, a selection of [2, 5] gives 3, while [2, -1] gives 1.
     */
    @Override
    public final int getChBtnColor(SelectionState selectionState) {
        if (selectionState.complete) {
            return 3;
        }

        return chBtnColor;
    }

    /**
     * Same pattern as getChBtnColor: 3 for a complete selection, otherwise chBtnLabelColor
     * (default 2).
     */
    @Override
    public final int getChBtnLabelColor(SelectionState selectionState) {
        if (selectionState.complete) {
            return 3;
        }

        return chBtnLabelColor;
    }

    @Override
    public final boolean isShowFdrMeterbridge() {
        return showFdrMeterbridge;
    }

    @Override
    public final boolean isShowGRDynMeter() {
        return showGRDynMeter;
    }

    @Override
    public final boolean isShowGRGateMeter() {
        return showGRGateMeter;
    }

    @Override
    public final boolean isShowGroupAssignments() {
        return showGroupAssignments;
    }

    @Override
    public final boolean isShowDynamicsTimeline() {
        return showDynamicsTimeline;
    }

    @Override
    public final boolean isFlashingSendsOnFader() {
        return flashingSendsOnFader;
    }

    @Override
    public final boolean isSofBg() {
        return sofBg;
    }

    @Override
    public final boolean isShowSoFMixList() {
        return showSoFMixList;
    }

    @Override
    public final int getLockOrientation() {
        return lockOrientation;
    }

    @Override
    public final int getScreenMode() {
        return screenMode;
    }

    @Override
    public final int getColorScheme() {
        return colorScheme;
    }

    @Override
    public final int getUsbMidi() {
        return usbMidi;
    }

    @Override
    public final boolean isAutosaveLayer() {
        return autosaveLayer;
    }

    @Override
    public final boolean isDoubleTapFaderReset() {
        return doubleTapFaderReset;
    }

    @Override
    public final boolean isFxTapPopup() {
        return fxTapPopup;
    }

    /**
     * Forced to true for a complete selection; otherwise the stored soFmixMute (default true).
     */
    @Override
    public final boolean isSoFMixMute(SelectionState selectionState) {
        if (selectionState.complete) {
            return true;
        }

        return soFmixMute;
    }

    @Override
    public final boolean isShowPeqInfoDialog() {
        return showPeqInfoDialog;
    }

    @Override
    public final boolean isDidRunSetupWizard() {
        return didRunSetupWizard;
    }

    @Override
    public final void setDidRunSetupWizard(boolean state) {
        didRunSetupWizard = state;
    }

    @Override
    public final boolean isUseLayersForChannelSwitching() {
        return useLayersForChannelSwitching;
    }

    @Override
    public final int getDefaultChannelsPerLayer() {
        return defaultChannelsPerLayer;
    }

    @Override
    public final void setDefaultChannelsPerLayer(int count) {
        defaultChannelsPerLayer = count;
    }

    /**
     * Merges a MixerSettings in one field at a time, copying a value only when it differs from
     * this class's default: ints when unequal to their default, booleans only in the direction
     * away from it. A merge can therefore change a setting but never return it to its default. For
     * example, with peakHoldDb already 6, an incoming 3 leaves 6, while an incoming 9 sets 9.
     */
    @Override
    public final void applyConfig(MixerSettings mixerSettings) {
        // ffRIndex and peqPinchIndex come from static fields of MixerSettings, not from the
        // argument.
        if (MixerSettings.ffRIndex != 0) {
            ffRIndex = MixerSettings.ffRIndex;
        }

        if (MixerSettings.peqPinchIndex != 4) {
            peqPinchIndex = MixerSettings.peqPinchIndex;
        }

        if (mixerSettings.peakHoldDb != 3) {
            peakHoldDb = mixerSettings.peakHoldDb;
        }

        if (mixerSettings.fxTapPopup) {
            fxTapPopup = true;
        }

        if (mixerSettings.useLayersForChannelSwitching) {
            useLayersForChannelSwitching = true;
        }

        // Only switches these properties on, passing this as setValue's second argument; an
        // incoming false never switches them off.
        if (mixerSettings.mixerEnabled.getValue()) {
            mixerEnabled.setValue(true, this);
        }

        if (mixerSettings.faderFlashEnabled.getValue()) {
            faderFlashEnabled.setValue(true, this);
        }

        // Either incoming timeline flag turns on the single showDynamicsTimeline.
        if (mixerSettings.showGateTimeline || mixerSettings.showDynamicsTimeline) {
            showDynamicsTimeline = true;
        }

        // Knob and slider settings are copied in full on every call, unlike the conditional values
        // around them.
        knobSettings.copyFrom(mixerSettings.knobSettings);
        mixerSliderSettings.copyFrom(mixerSettings.mixerSliderSettings);

        if (mixerSettings.popGroups) {
            popGroups = true;
        }

        if (mixerSettings.showMeterbridge) {
            showMeterbridge = true;
        }

        // Default-true flags like this one are only ever cleared, just as default-false flags are
        // only ever set.
        if (!mixerSettings.showFdrMeterbridge) {
            showFdrMeterbridge = false;
        }

        if (mixerSettings.chBtnColor != 1) {
            chBtnColor = mixerSettings.chBtnColor;
        }

        if (mixerSettings.chBtnLabelColor != 2) {
            chBtnLabelColor = mixerSettings.chBtnLabelColor;
        }

        if (!mixerSettings.showGRDynMeter) {
            showGRDynMeter = false;
        }

        if (!mixerSettings.showGRGateMeter) {
            showGRGateMeter = false;
        }

        if (mixerSettings.flashingSendsOnFader) {
            flashingSendsOnFader = true;
        }

        if (mixerSettings.sofBg) {
            sofBg = true;
        }

        if (mixerSettings.hlSelCh) {
            hlSelCh = true;
        }

        if (!mixerSettings.showSoFMixList) {
            showSoFMixList = false;
        }

        if (mixerSettings.chFaderType != 0) {
            chFaderType = mixerSettings.chFaderType;
        }

        if (mixerSettings.lockOrientation != 0) {
            lockOrientation = mixerSettings.lockOrientation;
        }

        if (mixerSettings.colorScheme != 0) {
            colorScheme = mixerSettings.colorScheme;
        }

        if (mixerSettings.usbMidi != 0) {
            usbMidi = mixerSettings.usbMidi;
        }

        if (!mixerSettings.autosaveLayer) {
            autosaveLayer = false;
        }

        if (mixerSettings.screenMode != 0) {
            screenMode = mixerSettings.screenMode;
        }

        if (!mixerSettings.doubleTapAction) {
            doubleTapAction = false;
        }

        if (!mixerSettings.soFmixMute) {
            soFmixMute = false;
        }
    }

    public @interface Hint {
    }
}
