/*
 * Tests whether a value passes a filter condition.
 */
package lorviDex.model2;

public interface RowFilter<T>
{
   boolean matches(T value);
}
