/*
 * Forwards every SettingsAccess call to the wrapped inner object and holds no settings state of
 * its own. Most methods are final; eight getters (peak hold, pop groups, group assignments,
 * dynamics timeline, color scheme, USB MIDI, double-tap fader reset and FX tap popup) are left
 * overridable, and these are exactly the ones LockedSettings replaces. Setters, applyConfig and
 * loading always write through to inner, so a subclass that fixes a getter does not stop the
 * stored value from changing, and saving still records the stored values.
 */
package lorviDex.settings3;

import lorviDex.info.InfoTable;
import lorviDex.errors.LoadException;
import lorviDex.mixer3.KnobSettings;
import lorviDex.mixer3.MixerSettings;
import lorviDex.property.Property;
import lorviDex.selection.SelectionState;
import lorviDex.strips2.StripLayout;

public class SettingsDecorator implements SettingsAccess {
    /**
     * The wrapped settings; every read and write ends up here.
     */
    public final SettingsAccess inner;

    public SettingsDecorator(SettingsAccess inner) {
        this.inner = inner;
    }

    @Override
    public final Property<Boolean> getFaderFlashEnabled() {
        return inner.getFaderFlashEnabled();
    }

    @Override
    public final Property<Boolean> getMixerEnabled() {
        return inner.getMixerEnabled();
    }

    /**
     * One of the eight overridable getters; a subclass may replace its answer without touching the
     * stored value.
     */
    @Override
    public int getPeakHoldDb() {
        return inner.getPeakHoldDb();
    }

    @Override
    public final KnobSettings getKnobSettings() {
        return inner.getKnobSettings();
    }

    @Override
    public final KnobSettings getMixerSliderSettings() {
        return inner.getMixerSliderSettings();
    }

    @Override
    public final StripLayout getChannelStrip() {
        return inner.getChannelStrip();
    }

    @Override
    public boolean isPopGroups() {
        return inner.isPopGroups();
    }

    /**
     * Passes the selection through unchanged, so the complete-selection rule of the wrapped
     * settings still applies.
     */
    @Override
    public final int getChBtnColor(SelectionState selectionState) {
        return inner.getChBtnColor(selectionState);
    }

    @Override
    public final int getChBtnLabelColor(SelectionState selectionState) {
        return inner.getChBtnLabelColor(selectionState);
    }

    @Override
    public final boolean isShowFdrMeterbridge() {
        return inner.isShowFdrMeterbridge();
    }

    @Override
    public final boolean isShowGRDynMeter() {
        return inner.isShowGRDynMeter();
    }

    @Override
    public final boolean isShowGRGateMeter() {
        return inner.isShowGRGateMeter();
    }

    @Override
    public boolean isShowGroupAssignments() {
        return inner.isShowGroupAssignments();
    }

    @Override
    public boolean isShowDynamicsTimeline() {
        return inner.isShowDynamicsTimeline();
    }

    @Override
    public final boolean isFlashingSendsOnFader() {
        return inner.isFlashingSendsOnFader();
    }

    @Override
    public final boolean isSofBg() {
        return inner.isSofBg();
    }

    @Override
    public final boolean isShowSoFMixList() {
        return inner.isShowSoFMixList();
    }

    @Override
    public final int getLockOrientation() {
        return inner.getLockOrientation();
    }

    @Override
    public final int getScreenMode() {
        return inner.getScreenMode();
    }

    @Override
    public int getColorScheme() {
        return inner.getColorScheme();
    }

    @Override
    public int getUsbMidi() {
        return inner.getUsbMidi();
    }

    @Override
    public final boolean isAutosaveLayer() {
        return inner.isAutosaveLayer();
    }

    @Override
    public boolean isDoubleTapFaderReset() {
        return inner.isDoubleTapFaderReset();
    }

    @Override
    public boolean isFxTapPopup() {
        return inner.isFxTapPopup();
    }

    @Override
    public final boolean isSoFMixMute(SelectionState selectionState) {
        return inner.isSoFMixMute(selectionState);
    }

    @Override
    public final boolean isShowPeqInfoDialog() {
        return inner.isShowPeqInfoDialog();
    }

    @Override
    public final boolean isDidRunSetupWizard() {
        return inner.isDidRunSetupWizard();
    }

    /**
     * Writes go straight to inner, since this class keeps no copy that could fall out of step.
     */
    @Override
    public final void setDidRunSetupWizard(boolean state) {
        inner.setDidRunSetupWizard(state);
    }

    @Override
    public final boolean isUseLayersForChannelSwitching() {
        return inner.isUseLayersForChannelSwitching();
    }

    @Override
    public final int getDefaultChannelsPerLayer() {
        return inner.getDefaultChannelsPerLayer();
    }

    @Override
    public final void setDefaultChannelsPerLayer(int count) {
        inner.setDefaultChannelsPerLayer(count);
    }

    /**
     * Reaches inner even where a subclass fixes the matching getter: applyConfig with peakHoldDb 6
     * stores 6 in AppSettings while LockedSettings still reports 3.
     */
    @Override
    public final void applyConfig(MixerSettings mixerSettings) {
        inner.applyConfig(mixerSettings);
    }

    /**
     * Returns inner's table, so values hidden by overridden getters are still saved.
     */
    @Override
    public final InfoTable toTable() {
        return inner.toTable();
    }

    /**
     * Loads into inner; overridden getters keep their fixed answers afterward.
     */
    @Override
    public final void fromTable(InfoTable infoTable, boolean async) throws LoadException {
        inner.fromTable(infoTable, async);
    }
}
