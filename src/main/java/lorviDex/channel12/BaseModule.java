/*
 * Abstract base for strip modules whose view is an ObservableToggle, with each instance sized to
 * the panel height and a static helper that builds a fresh toggle bound to the mixer-enabled
 * setting.
 */
package lorviDex.channel12;

import lorviDex.ui.Dimens;
import lorviDex.panel.ObservableToggle;
import lorviDex.processor.Strip;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

abstract class BaseModule extends Strip<ObservableToggle> {

    public BaseModule(StripItem item, StripFactory stripFactory) {
        super(item, stripFactory);
        // Height is stored in units: the panel height divided by the unit size.
        item.height = Dimens.panelHeight / Dimens.unit;
    }

    /**
     * Returns a new toggle on each call, bound to the mixer-enabled setting.
     */
    protected static ObservableToggle createOperator(Navigator navigator, SettingsAccess settingsAccess) {
        ObservableToggle observableToggle = new ObservableToggle(navigator);
        observableToggle.bind(settingsAccess.getMixerEnabled());
        return observableToggle;
    }

}
