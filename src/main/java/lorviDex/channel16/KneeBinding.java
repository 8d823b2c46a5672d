/*
 * Primary-source binding that routes to the settings' getThreshold property. Unlike the other
 * bindings here, it holds a StripParamFactory rather than a subclass of it.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class KneeBinding extends Binding.PrimarySourceBinding {
    final StripParamFactory factory;

    KneeBinding(StripParamFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getThreshold();
    }
}
