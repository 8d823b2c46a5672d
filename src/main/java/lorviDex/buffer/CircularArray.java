package lorviDex.buffer;

public final class CircularArray<T>
{
  public int count;
  public T[] items;
  public int index;

  public CircularArray(T[] items)
  {
    this.items = items;
    // Starting on the last slot makes the first next() return 0.
    index = items.length - 1;
  }

  /**
   * Index of the slot after {@code index}, wrapping around to 0
   */
  public int next()
  {
    int i = index;
    if (i + 1 == items.length) i = 0;
    else i++;
    return i;
  }
}
