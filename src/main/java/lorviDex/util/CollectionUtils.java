/*
 * Static helpers that find the lowest non-negative integer missing from a set, insert one byte
 * into a copy of an array, and join two arrays.
 */
package lorviDex.util;

import java.util.Arrays;
import java.util.Set;

public final class CollectionUtils
{
  /**
   * Get the smallest non-negative number not in {@code x}.
   */
  public static int smallestMissing(Set<Integer> x)
  {
    int n = x.size();
    // A set of n integers can't hold all of 0..n, so a gap is found by i = n; e.g. {0,1,3} returns
    // 2.
    for (int i = 0; i <= n + 1; i++)
    {
      if (!x.contains(i)) return i;
    }
    return 0;
  }

  public static byte[] insertByte(byte[] data, int index)
  {
    byte[] b = new byte[data.length + 1];
    byte insert = (byte) 0xDE;

    if (index > 0) System.arraycopy(data, 0, b, 0, index);
    b[index] = insert;
    System.arraycopy(data, index, b, index + 1, data.length - index);

    return b;
  }

  public static <T> T[] concat(T[] first, T... second)
  {
    // Copying with first's runtime class keeps the result's element type, e.g. String[].
    T[] result = Arrays.copyOf(first, first.length + second.length, (Class<? extends T[]>) first.getClass());
    System.arraycopy(second, 0, result, first.length, second.length);
    return result;
  }
}
