package lorviDex.util;

public final class Platform
{
  /**
   * @return `true` if the "os.name" system property names iOS
   */
  public static boolean isIos()
  {
    // Lower-cased in the default locale before the prefix test, so "iOS" matches.
    String osName = System.getProperty("os.name");
    return osName.toLowerCase().startsWith("ios");
  }

}
