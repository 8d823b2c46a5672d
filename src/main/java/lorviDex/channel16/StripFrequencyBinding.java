/*
 * Array binding that hands a ChannelHost and band index to its base class and picks the frequency
 * field of the resulting ParametricBand.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.filter.ParametricBand;
import lorviDex.host.ChannelHost;
import lorviDex.property.Property;

final class StripFrequencyBinding extends Binding.ArrayBinding {
    StripFrequencyBinding(StripParamFactory o, ChannelHost h, int bi) { super(h, bi); this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> selectItem(ParametricBand b) {
        return b.frequency;
    }
}
