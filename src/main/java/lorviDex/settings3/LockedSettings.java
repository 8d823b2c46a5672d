/*
 * Wraps a SettingsAccess and answers eight getters with fixed values equal to AppSettings' field
 * defaults, whatever the wrapped settings hold. GlobalSettings.wrapSettings installs it unless
 * appSettings is already a SettingsDecorator. Every other call, including saving, reaches the
 * wrapped object.
 */
package lorviDex.settings3;

public final class LockedSettings extends SettingsDecorator {
    public LockedSettings(SettingsAccess inner) {
        super(inner);
    }

    @Override
    public final int getPeakHoldDb() {
        return 3;
    }

    @Override
    public final boolean isPopGroups() {
        return false;
    }

    @Override
    public final boolean isShowGroupAssignments() {
        return false;
    }

    @Override
    public final boolean isShowDynamicsTimeline() {
        return false;
    }

    @Override
    public final int getColorScheme() {
        return 0;
    }

    @Override
    public final int getUsbMidi() {
        return 0;
    }

    @Override
    public final boolean isDoubleTapFaderReset() {
        return false;
    }

    @Override
    public final boolean isFxTapPopup() {
        return false;
    }
}
