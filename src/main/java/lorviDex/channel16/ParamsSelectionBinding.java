/*
 * Secondary-source binding that resolves a control to the selection property of the settings, read
 * as an IndexedControl.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings.IndexedControl;

final class ParamsSelectionBinding extends Binding.SecondarySourceBinding {
    ParamsSelectionBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Settings that do not implement IndexedControl make this cast throw ClassCastException.
        return ((IndexedControl) ds).getSelection();
    }
}
