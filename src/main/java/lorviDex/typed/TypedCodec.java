/*
 * Joins a property with the coder used to transmit its value.
 */
package lorviDex.typed;

import lorviDex.property.Property;

public interface TypedCodec<T> extends Property<T>, CoderProvider {
}
