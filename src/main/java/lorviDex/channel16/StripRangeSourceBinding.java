package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripRangeSourceBinding extends Binding.PrimarySourceBinding {
    StripRangeSourceBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Range through the primary source; StripRangeBinding reads the same getter through the
        // secondary source.
        return ds.getRange();
    }
}
