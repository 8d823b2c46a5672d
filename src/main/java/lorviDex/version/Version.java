/*
 * Version contract covering comparison, per-part difference and access to the number parts.
 */
package lorviDex.version;

public interface Version
{
    int[] difference(Version mVersion);

    int compareTo(Version mVersion);

    int[] getParts();
}
