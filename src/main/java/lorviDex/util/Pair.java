/*
 * Mutable holder for two values in public fields, optionally set at construction.
 */
package lorviDex.util;

public class Pair<X, Y>
{
  public X first;
  public Y second;

  public Pair()
  {
  }

  public Pair(X x, Y y)
  {
    this.first = x;
    this.second = y;
  }
}
