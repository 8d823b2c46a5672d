/*
 * Receives a value together with an integer index in one callback.
 */
package lorviDex.model2;

public interface IndexedSink<P>
{
   public void accept(int index, P value);
}
