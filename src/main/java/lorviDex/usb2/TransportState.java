/*
 * Supplies the shared label property for transport toggles; it starts empty and is returned as the
 * toggle's name. Both converters return null, so subclasses override getValue and setValue to read
 * and write the source directly.
 */
package lorviDex.usb2;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.binding4.NamedToggle;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

// Transport button whose label property follows the device's action state.
public abstract class TransportState extends ConvertingProperty
        implements NamedToggle {
    public final Property<String> state = BaseProperty.of("");

    public TransportState(Property<String> property) {
        super(property);
    }

    @Override
    public final Property<String> getName() {
        return this.state;
    }

    @Override
    public final Object toValue(Object value) {
        return null;
    }

    @Override
    public final Object toSource(Object value) {
        return null;
    }
}
