package lorviDex.util;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * String utils
 */
public final class Strings
{
  private final static char[] hexChars = "0123456789ABCDEF".toCharArray();

  /**
   * Convert input to URL friendly string
   */
  public static String toSlug(String input)
  {
    // Each run of characters outside [A-Za-z0-9_] becomes one hyphen, including runs at the ends.
    // For example, "a b!c" gives "a-b-c" and "Hi!" gives "Hi-".
    return input.replaceAll("\\W+", "-");
  }

  /**
   * Get the default date formatter used
   */
  public static DateFormat defaultDateFormat()
  {
    // Uses MEDIUM style in the default locale, so the output varies with the machine's locale.
    return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
  }

  /**
   * Parse the first run of digits in a String.
   * </p>
   * Returns {@link Integer#MIN_VALUE} if the string has no digits or ends in non-digits without any before.
   * The start value {@code Integer.MIN_VALUE} becomes 0 when multiplied by 10.
   */
  public static int parseLeadingInt(String s)
  {
    int i = Integer.MIN_VALUE;
    int l = s.length(), max = 9;
    boolean started = false;

    for (int j = 0; j < l; j++)
    {
      int q = s.charAt(j) - '0';

      // '-' counts as a non-digit, so "-5" parses as 5.
      if (q < 0 || q > max)
      {
        if (started)
        {
          // Stops at the first non-digit after a run. For example, "ab12c3" gives 12.
          return i;
        }

        i = Integer.MIN_VALUE;
        started = false;
      }
      else
      {
        i = i * 10 + q;
        started = true;
      }
    }
    return i;
  }

  /**
   * Split a string into its integers.
   * </p>
   * e.g.
   * "1 2 3 " becomes [1, 2, 3, 0]
   * "-5" becomes [-5]
   *
   * @throws NumberFormatException if char is not a digit
   */
  public static int[] splitToInts(String line, char split)
  {
    // Separators plus one field. A trailing separator adds a trailing 0, and an empty line gives
    // [0].
    int splits = 1, len = line.length();

    for (int i = 0; i < len; i++)
    {
      if (line.charAt(i) == split) splits++;
    }

    int[] out = new int[splits];
    int offset = 0, current = 0;
    boolean negative = false;

    for (int i = 0; i < len; i++)
    {
      char c = line.charAt(i);

      if (c == split)
      {
        out[offset++] = current;
        current = 0;
        negative = false;
      }
      else
      {
        // A '-' anywhere in a field makes every later digit in that field negative.
        if (c == '-')
        {
          negative = true;
        }
        else
        {
          int v = c - '0';
          if (v < 0 || v > 9) throw new NumberFormatException("Invalid char " + c);
          // Negating each digit builds the value downward. For example, "-12" goes -1, then -1 *
          // 10 - 2 = -12.
          if (negative) v = -v;
          current = current * 10 + v;
        }
      }
    }

    out[offset] = current;
    return out;
  }

  public static boolean isDigits(String s)
  {
    // An empty string returns true. Only ASCII '0'-'9' count as digits.
    for (char c : s.toCharArray())
    {
      if (c < '0' || c > '9') return false;
    }
    return true;
  }

  /**
   * Convert the {@code bytes} to a string, truncating at the first 0 byte
   */
  public static String bytesToString(byte[] bytes)
  {
    int length = 0;
    for (int i = 0; i < bytes.length; i++)
    {
      if (bytes[i] == 0) break;
      length++;
    }
    // Decodes with the platform default charset.
    return new String(bytes, 0, length);
  }

  public static String truncateAtNul(String str)
  {
    int index = str.indexOf(0);
    if (index == -1) return str;
    return str.substring(0, index);
  }

  /**
   * Truncates {@code s} to {@code width} chars, or pads it on the right with spaces if it is shorter
   */
  public static String fitWidth(String s, int width)
  {
    if (width <= 0) return "";
    else if (s.length() > width) return s.substring(0, width);
    else if (s.length() < width)
    {
      StringBuilder sb = new StringBuilder(s);
      for (int i = s.length(); i < width; i++)
      {
        sb.append(' ');
      }
      s = sb.toString();
    }

    return s;
  }

  /**
   * Concatenate {@code strings} separated by {@code with}; the last one is trimmed
   */
  public static String join(String with, List<String> strings)
  {
    StringBuilder sb = new StringBuilder();
    int l = strings.size();
    if (l == 0) return sb.toString();
    int l1 = l - 1;

    for (int i = 0; i < l1; i++)
    {
      sb.append(strings.get(i)).append(with);
    }

    // Only the last element is trimmed. For example, join(",", ["a ", "b "]) gives "a ,b".
    sb.append(strings.get(l1).trim());
    return sb.toString();
  }


  /**
   * Convert {@code b} to a two-char hex string
   */
  public static String toHex(byte b)
  {
    char[] c = new char[2];
    int v = b & 0xFF;
    // Masking with 0xFF maps negative bytes to 0..255, so (byte) -1 gives "FF".
    c[0] = hexChars[v >>> 4];
    c[1] = hexChars[v & 0x0F];
    return new String(c);
  }

  public static String parentPath(String path)
  {
    // "a/b" gives "a", "/a" and "/" give "/", "a/" gives "a", and a path with no slash is returned
    // as is.
    int idx = path.lastIndexOf("/");
    if (idx == -1) return path;
    if (idx == 0)
    {
      return path.length() > 1 ? "/" : path;
    }
    else
    {
      return path.substring(0, idx);
    }
  }

  /**
   * Case-insensitive comparison where null or empty strings sort first, or last if {@code isFirst} is set.
   *
   * @return a negative integer, zero, or a positive integer as {@code first} is less than, equal to, or greater than
   * {@code second}
   */
  public static int compareNullSafe(String first, String second, boolean isFirst)
  {
    // null and "" compare as equal to each other.
    if (isNullOrEmpty(first))
    {
      if (isNullOrEmpty(second)) return 0;
      else return isFirst ? 1 : -1;
    }
    else if (isNullOrEmpty(second))
    {
      return isFirst ? -1 : 1;
    }
    else return String.CASE_INSENSITIVE_ORDER.compare(first, second);
  }

  private static boolean isNullOrEmpty(String second)
  {
    return second == null || second.isEmpty();
  }

  public static String truncate(String value, int maxLength)
  {
    return value.length() > maxLength ?
            value.substring(0, maxLength) : value;
  }

  /**
   * @return A string with {@code length} stars
   */
  public static String stars(int length)
  {
    char[] c = new char[length];
    Arrays.fill(c, '*');
    return new String(c);
  }

  public static String toHexSpaced(byte[] bytes, int len)
  {
    // Three chars per byte, including a trailing space. For example, {0x0A, 0xFF} with len 2 gives
    // "0A FF ".
    char[] str = new char[len * 3];
    for (int i = 0; i < len; i++)
    {
      int v = bytes[i] & 0xFF;
      str[i * 3] = hexChars[v >>> 4];
      str[i * 3 + 1] = hexChars[v & 0x0F];
      str[i * 3 + 2] = ' ';
    }
    return new String(str);
  }
}
