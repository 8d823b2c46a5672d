/*
 * Interface for a channel's parameter source: an enable switch, frequency and gain properties, and
 * binding factory slots.
 */
package lorviDex.channel8;

import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.settings.IndexedControl;

public interface ChannelParams extends IndexedControl {
    Property<Boolean> enabled();

    Property<Float> frequency();

    Property<Float> gain();

    BindingFactory[] slots();
}
