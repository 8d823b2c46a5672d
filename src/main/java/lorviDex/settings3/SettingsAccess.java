/*
 * The settings contract that consumers read through, implemented by AppSettings and by
 * SettingsDecorator, so a wrapper such as LockedSettings can stand in for
 * GlobalSettings.appSettings. It extends Persistable, which supplies the toTable and fromTable
 * that the decorator forwards.
 */
package lorviDex.settings3;

import lorviDex.property.Property;
import lorviDex.storage.Persistable;
import lorviDex.strips2.StripLayout;

public interface SettingsAccess extends Persistable {
    int getDefaultChannelsPerLayer();

    /**
     * Takes the selection because the answer can depend on it: AppSettings returns 3 for a
     * complete one.
     */
    int getChBtnColor(lorviDex.selection.SelectionState selectionState);

    void setDefaultChannelsPerLayer(int count);

    /**
     * Merges a MixerSettings into these settings; AppSettings decides which incoming values win.
     */
    void applyConfig(lorviDex.mixer3.MixerSettings mixerSettings);

    void setDidRunSetupWizard(boolean state);

    int getChBtnLabelColor(lorviDex.selection.SelectionState selectionState);

    Property<Boolean> getFaderFlashEnabled();

    boolean isSoFMixMute(lorviDex.selection.SelectionState selectionState);

    Property<Boolean> getMixerEnabled();

    int getPeakHoldDb();

    lorviDex.mixer3.KnobSettings getKnobSettings();

    lorviDex.mixer3.KnobSettings getMixerSliderSettings();

    StripLayout getChannelStrip();

    boolean isPopGroups();

    boolean isShowFdrMeterbridge();

    boolean isShowGRDynMeter();

    boolean isShowGRGateMeter();

    boolean isShowGroupAssignments();

    boolean isShowDynamicsTimeline();

    boolean isFlashingSendsOnFader();

    boolean isSofBg();

    boolean isShowSoFMixList();

    int getLockOrientation();

    int getScreenMode();

    int getColorScheme();

    int getUsbMidi();

    boolean isAutosaveLayer();

    boolean isDoubleTapFaderReset();

    boolean isFxTapPopup();

    boolean isShowPeqInfoDialog();

    boolean isDidRunSetupWizard();

    boolean isUseLayersForChannelSwitching();
}
