/*
 * Decides whether a value at a given index is highlighted.
 */
package lorviDex.model2;

public interface Highlighter<T>
{
   boolean highlight(T value, int index);
}
