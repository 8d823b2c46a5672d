/*
 * Property typed on Boolean that also carries a separate string name property.
 */
package lorviDex.binding4;

import lorviDex.property.Property;

public interface NamedToggle<T extends Boolean> extends Property<T>
{
	Property<String> getName();
}
