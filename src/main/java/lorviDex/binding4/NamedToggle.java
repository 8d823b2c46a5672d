package lorviDex.binding4;

import lorviDex.property.Property;

/**
 * A boolean property that also carries an observable display name.
 */
public interface NamedToggle extends Property<Boolean>
{
	Property<String> getName();
}
