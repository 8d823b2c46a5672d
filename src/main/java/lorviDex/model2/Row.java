/*
 * Pairs a value with its array of string cell properties.
 */
package lorviDex.model2;

import lorviDex.property.Property;

public final class Row<T>
{
   public T value;
   public Property<String>[] cells;
}
