/*
 * A change event whose flag property is the owner's routing enabled property, read through the
 * owner each time it is asked for.
 */
package lorviDex.routing5;

import lorviDex.process.ChangeEvent;
import lorviDex.property.Property;

final class GatedOutput extends ChangeEvent
{
    final ModeSelector owner;

    GatedOutput(ModeSelector owner, Property input, Property output)
    {
        super(input, output);
        this.owner = owner;
    }

    @Override
    public final Property<Boolean> getFlagProperty()
    {
        return this.owner.routing.enabled;
    }
}
